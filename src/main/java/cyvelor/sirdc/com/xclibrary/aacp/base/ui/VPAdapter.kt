/*
 * Pager adapter that serves fragments from a list by position. The page count follows the list
 * size, and the fragments property can be replaced.
 */
package cyvelor.sirdc.com.xclibrary.aacp.base.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class VPAdapter(fm: FragmentManager, fragments: List<Fragment> ) : FragmentStatePagerAdapter(fm){
    var fragments: List<Fragment> = fragments
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
    override fun getCount(): Int {
        return fragments.size
    }
}
