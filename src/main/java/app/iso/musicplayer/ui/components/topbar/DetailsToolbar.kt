/*
 * Draws a medium Material 3 top app bar for detail screens, with a bold one-line title and a back
 * button. It reads the scroll behaviour and the navigation controller from the shared
 * ToolbarBehavior and Navigator objects rather than taking them as parameters. The back button
 * calls navigateUp on that controller.
 */
package app.iso.musicplayer.ui.components.topbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import app.iso.musicplayer.common.Navigator
import app.iso.musicplayer.common.ToolbarBehavior
import app.iso.musicplayer.ui.components.button.IconBtn

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailsToolbar(
    title:String,
    colors: TopAppBarColors = toolBarColors()
){
  // The bar only collapses on scroll if the scrolling content is wired to this same shared
  // behaviour.
  val scrollBehavior = ToolbarBehavior.scrollBehavior
  val navController = Navigator.navController
  // A long title is cut to a single line ending in an ellipsis.
  MediumTopAppBar(
      title = {
          Text(
              text = title,
              fontWeight = FontWeight.Black,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1
          )
      },
      navigationIcon = {
          IconBtn(
              onClick = {
                  navController.navigateUp()
              },
          )
      },
      colors = colors,
      scrollBehavior = scrollBehavior
  )
}
