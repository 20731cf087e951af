/*
 * Holds the design values for a tonal filled button: shape, height, icon size, per-state
 * elevation, typography and color roles. Colors are keys into a color scheme, not concrete colors,
 * so the final color depends on the scheme that resolves them. Each disabled color pairs the
 * OnSurface key with an opacity constant.
 */
package androidx.compose.material3.tokens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object FilledButtonTonalTokens {
    val ContainerElevation = ElevationTokens.Level0
    /**
     * The 20dp corner radius is half of the 40dp ContainerHeight, so a button at that height has
     * fully rounded ends.
     */
    val ContainerShape = RoundedCornerShape(20.0.dp)
    val DisabledContainerColor = ColorSchemeKeyTokens.OnSurface
    /**
     * The disabled container is far fainter than the disabled icon and label, which use 0.38.
     */
    const val DisabledContainerOpacity = 0.12f
    val DisabledIconColor = ColorSchemeKeyTokens.OnSurface
    const val DisabledIconOpacity = 0.38f
    val DisabledLabelTextColor = ColorSchemeKeyTokens.OnSurface
    const val DisabledLabelTextOpacity = 0.38f
    val FocusContainerElevation = ElevationTokens.Level0
    val FocusIconColor = ColorSchemeKeyTokens.OnSecondaryContainer
    val FocusLabelTextColor = ColorSchemeKeyTokens.OnSecondaryContainer
    val FocusStateLayerColor = ColorSchemeKeyTokens.OnSecondaryContainer
    /**
     * Hover is the only state raised to Level1; the resting, focus and pressed states stay at
     * Level0.
     */
    val HoverContainerElevation = ElevationTokens.Level1
    val HoverIconColor = ColorSchemeKeyTokens.OnSecondaryContainer
    val HoverLabelTextColor = ColorSchemeKeyTokens.OnSecondaryContainer
    val HoverStateLayerColor = ColorSchemeKeyTokens.OnSecondaryContainer
    val LabelTextFont = TypographyKeyTokens.LabelLarge
    val PressedContainerElevation = ElevationTokens.Level0
    val PressedIconColor = ColorSchemeKeyTokens.OnSecondaryContainer
    val PressedLabelTextColor = ColorSchemeKeyTokens.OnSecondaryContainer
    val PressedStateLayerColor = ColorSchemeKeyTokens.OnSecondaryContainer

    val ContainerColor = ColorSchemeKeyTokens.SecondaryContainer
    val ContainerHeight: Dp = 40.0.dp
    val IconColor = ColorSchemeKeyTokens.OnSecondaryContainer
    val IconSize: Dp = 18.0.dp
    val LabelTextColor = ColorSchemeKeyTokens.OnSecondaryContainer
}
