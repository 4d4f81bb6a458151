/*
 * Inflates an introduction layout with an image, a header and a description into this
 * ConstraintLayout and fills all three once from XML attributes.
 */
package ir.obredex.boom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import databinding.BoomIntroduceBinding
import resources.R

class BoomIntroduceComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {
    private val binding: BoomIntroduceBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = BoomIntroduceBinding.inflate(inflater, this, true)

        bindAttributes(attributeSet)
    }

    private fun bindAttributes(attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.BoomIntroduceComponent
        )
        // -1 marks an absent image attribute and leaves the image view untouched; otherwise
        // Picasso loads the drawable resource into it.
        val imageResId = typedArray.getResourceId(R.styleable.BoomIntroduceComponent_image, -1)
        if (imageResId != -1) {
            Picasso.get().load(imageResId).into(binding.ivImage)
        }

        // An absent title or description makes getString return null, which is passed straight to
        // the text views.
        binding.textHeader.text = typedArray.getString(R.styleable.BoomIntroduceComponent_title)
        binding.textDescription.text= typedArray.getString(R.styleable.BoomIntroduceComponent_description)
        typedArray.recycle()
    }
}
