/*
 * Shows EntruckingListFragment and VerifyRecoveryFragment as two tabbed pages of a ViewPager
 * linked to stl_tab. The title bar's back action finishes the activity, and its action button
 * opens a TablewareChooseDialog.
 */
package com.alvelix.delivery.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.alvelix.delivery.R
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.base.CustomFragment
import com.alvelix.delivery.ui.dialog.TablewareChooseDialog
import com.alvelix.delivery.ui.fragment.EntruckingListFragment
import com.alvelix.delivery.ui.fragment.VerifyRecoveryFragment

import kotlinx.android.synthetic.main.activity_verify.*

class VerifyActivity : CustomActivity() {

    /**
     * 获取当前Activity界面对应的布局id
     */
    override fun getContentViewId() = R.layout.activity_verify

    // Order matters: index 0 gets the first title in getPageTitle, and index 1 gets the other.
    private val fragmentList = ArrayList<CustomFragment>()

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        id_title_bar.setOnBackListener { finish() }
        id_title_bar.setOnActionListener { TablewareChooseDialog(this).show() }

        fragmentList.add(EntruckingListFragment())
        fragmentList.add(VerifyRecoveryFragment())

        // With only two pages, a limit of 1 also keeps the page not shown alive.
        vp_fragments.offscreenPageLimit = 1
        vp_fragments.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getPageTitle(position: Int): CharSequence =
                    if (position == 0) "装车单" else "清点单"

            // Fixed at two, matching the two fragments added to fragmentList.
            override fun getCount() = 2
        }
        stl_tab.setViewPager(vp_fragments)
    }
}
