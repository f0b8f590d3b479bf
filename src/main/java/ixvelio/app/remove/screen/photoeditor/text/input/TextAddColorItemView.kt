/*
 * A card-styled Epoxy item view for the add-color entry, sized to its content. It inflates a
 * layout whose image view must exist, takes a ripple foreground, elevation and corner radius from
 * the theme and resources, and applies its click listener once Epoxy has set its props.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R
import androidx.viewbinding.ViewBindings

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class TextAddColorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    @set:CallbackProp var clickListener: View.OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_text_color_pick_item_view, this)
        if (ViewBindings.findChildViewById(this, R.id.image_view) as ShapeableImageView? == null) {
            val resourceName = resources.getResourceName(R.id.image_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Resolves the theme's selectableItemBackground to a resource id, so the card shows the
        // system press feedback over its content.
        TypedValue()
            .also { typedValue ->
                context.theme
                    .resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            }
            .let { typedValue -> ContextCompat.getDrawable(context, typedValue.resourceId) }
            .also(::setForeground)

        context.resources.run {
            getDimensionPixelSize(R.dimen.card_elevation_default)
                .toFloat()
                .also(::setCardElevation)

            getDimensionPixelSize(R.dimen.margin_3)
                .toFloat()
                .also(::setRadius)
        }
    }

    @AfterPropsSet
    fun updateUi() {
        // Runs after each prop update, so a new or cleared listener reaches the view on every
        // bind.
        setOnClickListener(clickListener)
    }
}
