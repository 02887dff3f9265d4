/*
 * Names the five visual styles a button can take.
 */
package com.valtatia.ui.widget

public enum class ButtonStyle { Filled, Tonal, Outlined, Elevated, Text }
