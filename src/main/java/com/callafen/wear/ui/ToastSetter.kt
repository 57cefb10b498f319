/*
 * Function object that stores each message it receives into the shared toast state.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.MutableState

import kotlin.jvm.functions.Function1

internal class ToastSetter(
  private val toast: MutableState<String>,
) : Function1<String, Unit> {
  override fun invoke(message: String) {
    toast.value = message
  }
}
