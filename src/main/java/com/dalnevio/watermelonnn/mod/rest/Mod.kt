package com.dalnevio.watermelonnn.mod.rest

import java.io.Serializable

/** A mod of the catalogue; preview and images are image addresses. */
data class Mod(
    val name: String,
    val description: String,
    val preview: String,
    val images: List<String>,
    val files: List<Attach>,
) : Serializable

/** A file of a mod: its name, and its address on the server, relative to server_url. */
data class Attach(val name: String, val url: String) : Serializable
