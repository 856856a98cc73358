/*
 * Callback given the row position whose more button was tapped.
 */
package app.player.ui;

public interface ItemClickListener {
   void onItemClick(int position);
}
