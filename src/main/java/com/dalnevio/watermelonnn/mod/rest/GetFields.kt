/*
 * Gson fills it from app.json, the reply of RestApi.getApp, field by field.
 */
package com.dalnevio.watermelonnn.mod.rest

/** The app's settings: each field a name and its value (key). */
class GetFields(val info: Info, val data: List<Field>) {
    class Info(val status: Boolean)

    class Field(val name: String, val key: String)
}
