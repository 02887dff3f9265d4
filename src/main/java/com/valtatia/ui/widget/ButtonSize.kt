/*
 * Names four button sizes, declared from ExtraSmall up to Large.
 */
package com.valtatia.ui.widget

public enum class ButtonSize { ExtraSmall, Small, Medium, Large }
