/*
 * Holds reusable inner contents for home screen buttons. Each instance wraps a composable lambda
 * with a RowScope receiver, so the enclosing button decides size, shape and click handling while
 * these presets only draw what sits inside. The four presets are created once in the companion
 * object and shared by every caller.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R

/**
 * drawButton can only be invoked where a RowScope receiver is available, such as inside a Row or a
 * Material Button content slot.
 */
class HomeButtonContent(val drawButton: @Composable RowScope.() -> Unit) {
    companion object {
        val subscribeButton = HomeButtonContent {
            // The gradient runs left to right through four colour stops and ends in white at 0.1
            // alpha, so the right edge nearly fades out.
            val subscribeButtonGradient = Brush.horizontalGradient(
                colors = listOf(
                    Color(0xFF77FFE7),
                    Color(0xFF2871FF),
                    Color(0xFFE64FFF),
                    Color.White.copy(alpha = 0.1f),
                ),
            )
            // fillMaxSize makes the gradient cover the whole area the caller gives the content,
            // and the label is centred on top of it.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(subscribeButtonGradient),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.premium_plan_subscribe_button),
                    style = MaterialTheme.typography.subtitle2,
                )
            }
        }

        /**
         * Same label and style as subscribeButton but with no background, so the enclosing
         * button's own colours show through.
         */
        val subscribeTextButton = HomeButtonContent {
            Text(
                text = stringResource(id = R.string.premium_plan_subscribe_button),
                style = MaterialTheme.typography.subtitle2,
            )
        }

        val startEditingButton = HomeButtonContent {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon is decorative, so it has a null content description, and it is tinted
                // white whatever the theme.
                Icon(
                    painter = painterResource(id = R.drawable.ic_plus_black_24dp),
                    contentDescription = null,
                    tint = Color.White,
                )
                Spacer(modifier = Modifier.width(12.dp))
                // This label is a literal English string, unlike the other presets, which read
                // string resources.
                Text(text = "Start Editing")
            }
        }

        val regularButton = HomeButtonContent {
            Text(text = stringResource(id = R.string.home_button_floating))
        }
    }
}
