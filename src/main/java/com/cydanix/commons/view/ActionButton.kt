/*
 * Builds a compound button. It inflates the action_button layout into this ConstraintLayout, sets
 * a fixed background drawable, and copies the icon and text XML attributes onto the inflated image
 * and text views.
 */
package com.cydanix.commons.view

import com.cydanix.commons.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

class ActionButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        val actionButton = LayoutInflater.from(context).inflate(R.layout.action_button, this, true)
        setBackgroundResource(R.drawable.action_button_background)

        // Without XML attributes, the views keep what the layout defines. The typed array is only
        // obtained and recycled inside this branch, after both values are read.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ActionButton)
            val icon = typedArray.getDrawable(R.styleable.ActionButton_icon)
            val text = typedArray.getText(R.styleable.ActionButton_text)
            actionButton.findViewById<TextView>(R.id.action_text).text = text
            actionButton.findViewById<ImageView>(R.id.action_icon).setImageDrawable(icon)
            typedArray.recycle()
        }
    }
}
