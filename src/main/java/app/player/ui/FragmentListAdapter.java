/*
 * Serves pager pages from a list of fragments in the order they were added; getCount is the list
 * size, and getItem for a position outside 0 to count-1 throws IndexOutOfBoundsException from the
 * list.
 */
package app.player.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
   private final List<Fragment> fragments;

   public FragmentListAdapter(FragmentManager fm) {
      super(fm);
      this.fragments = new ArrayList();
   }

   public void addFragment(Fragment fragment) {
      this.fragments.add(fragment);
   }

   @Override
   public Fragment getItem(int position) {
      return this.fragments.get(position);
   }

   @Override
   public int getCount() {
      return this.fragments.size();
   }
}
