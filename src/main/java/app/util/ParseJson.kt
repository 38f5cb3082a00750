package app.util

import app.music.core.util.ToastUtils

/** Parses this JSON text into an object of the given class. */
fun <T> String.parseJson(cls: Class<T>): T = ToastUtils.fromJson(this, cls)
