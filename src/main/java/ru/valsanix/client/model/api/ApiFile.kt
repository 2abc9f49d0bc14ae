/*
 * Pairs a local file with the name and MIME type it is listed under.
 */
package ru.valsanix.client.model.api

import java.io.File

data class ApiFile(
        val name: String,
        val file: File,
        val mimeType: String
)
