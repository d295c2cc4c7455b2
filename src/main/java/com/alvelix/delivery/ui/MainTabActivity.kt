/*
 * Activity that shows one of two fixed sets of four tab fragments in R.id.tab_content, with a row
 * of indicators in R.id.tab_bar, and picks the set from the account's roleId. onCustomCreate
 * builds the tabs and registers for EventBus events. A Login event and every onRestart rebuild
 * through buildTabs, which does nothing when the chosen set equals the one already shown.
 * select(index) adds a tab hidden on first use, tells the previous tab it is being left, switches
 * through MyFragmentManager using the fragment class name as tag, and marks the matching
 * indicator. mTabs, mTabSet and mCurrent are the shared state that select and buildTabs keep in
 * step.
 */
package com.alvelix.delivery.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.LinearLayout

import com.alvelix.delivery.R
import com.alvelix.delivery.bean.even.Login
import com.alvelix.delivery.biz.tab.DeliveryTabFragment
import com.alvelix.delivery.biz.tab.FinanceTabFragment
import com.alvelix.delivery.biz.tab.HomeTabFragment
import com.alvelix.delivery.biz.tab.MyTabFragment
import com.alvelix.delivery.biz.tab.customer_tab.CustomerHomeTabFragment
import com.alvelix.delivery.biz.tab.customer_tab.CustomerMyTabFragment
import com.alvelix.delivery.biz.tab.customer_tab.CustomerServiceTabFragment
import com.alvelix.delivery.biz.tab.customer_tab.CustomerWelfareTabFragment
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.utils.MyFragmentManager
import com.alvelix.delivery.ui.base.CustomActivity
import com.alvelix.delivery.ui.base.CustomFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The launcher and decor://main/tab: hosts the tab fragments, the customer set for a restaurant
 * account (USER.ROLE == ROLE_RESTAURANT), the driver set otherwise (also when logged out).
 */
class MainTabActivity : CustomActivity() {

    companion object {
        /** The role (USER.ROLE, stored as AccountInfo.roleId) of a restaurant (customer) account. */
        const val ROLE_RESTAURANT = "3"

        /**
         * A tab's index in these lists is its position in the bar, and both sets hold four tabs.
         */
        private val DRIVER_TABS = listOf(HomeTabFragment::class.java, DeliveryTabFragment::class.java,
                FinanceTabFragment::class.java, MyTabFragment::class.java)
        private val CUSTOMER_TABS = listOf(CustomerHomeTabFragment::class.java, CustomerServiceTabFragment::class.java,
                CustomerWelfareTabFragment::class.java, CustomerMyTabFragment::class.java)
    }

    private lateinit var mFragmentManager: MyFragmentManager
    private lateinit var mTabBar: LinearLayout
    /**
     * Null until the first buildTabs, so the first comparison there never matches.
     */
    private var mTabSet: List<Class<out CustomFragment>>? = null
    private val mTabs = ArrayList<CustomFragment>()
    /**
     * -1 means no tab is shown, and currentTab() then returns null through getOrNull.
     */
    private var mCurrent = -1

    override fun getContentViewId(): Int = R.layout.activity_main_tab

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        mTabBar = findViewById(R.id.tab_bar)
        buildTabs()
        EventBus.getDefault().register(this)
    }

    private fun tabSet(): List<Class<out CustomFragment>> {
        val account = ServiceFactory.findServiceByInterface<AccountService>(AccountService::class.java.name)
        // Any roleId other than ROLE_RESTAURANT gives the driver set; for example, roleId "3"
        // gives CUSTOMER_TABS and "1" gives DRIVER_TABS.
        return if (account.accountInfo.roleId == ROLE_RESTAURANT) CUSTOMER_TABS else DRIVER_TABS
    }

    /** Builds the tab set of the current account, unless it is already shown. */
    private fun buildTabs() {
        val set = tabSet()
        // Lists compare element by element, and both candidates are the same constant lists, so an
        // unchanged role returns here and keeps the existing fragments and their state.
        if (set == mTabSet) {
            return
        }
        // The old fragments are removed from the FragmentManager before the list is cleared, or
        // they would stay inside tab_content beside the new set. commitNow finishes the removal
        // before any new tab is added to the same container.
        if (mTabs.isNotEmpty()) {
            val ts = supportFragmentManager.beginTransaction()
            mTabs.filter { it.isAdded }.forEach { ts.remove(it) }
            ts.commitNowAllowingStateLoss()
        }
        mTabSet = set
        mTabs.clear()
        mTabBar.removeAllViews()
        // A fresh MyFragmentManager and an mCurrent of -1 make select(0) below treat the first tab
        // as a change instead of returning early.
        mFragmentManager = MyFragmentManager(this)
        mCurrent = -1
        set.forEachIndexed { index, clazz ->
            val tab = clazz.newInstance()
            tab.setContext(this)
            mTabs.add(tab)
            val indicator = tab.getIndicator(mTabBar)
            indicator.setOnClickListener { select(index) }
            // Width 0 with weight 1 gives each of the four indicators an equal share of the bar.
            mTabBar.addView(indicator, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        select(0)
    }

    fun select(index: Int) {
        if (index == mCurrent) {
            return
        }
        // index must lie within mTabs, and an out-of-range value throws.
        val tab = mTabs[index]
        val tag = tab.javaClass.name
        val shownBefore = tab.isAdded
        if (!shownBefore) {
            // The tab is added hidden and committed at once, so it is in the FragmentManager under
            // tag before switchFragmentWithCache is called with that tag.
            supportFragmentManager.beginTransaction().add(R.id.tab_content, tab, tag).hide(tab).commitNowAllowingStateLoss()
        }
        if (mCurrent >= 0) {
            mTabs[mCurrent].onLeaveTab()
        }
        mFragmentManager.switchFragmentWithCache(R.id.tab_content, tag)
        mCurrent = index
        for (i in 0 until mTabBar.childCount) {
            mTabBar.getChildAt(i).isSelected = i == index
        }
        // A new tab loads in its initData; one shown before refreshes on being picked again.
        if (shownBefore) {
            tab.onUserTab()
        }
    }

    /** The tab shown now. */
    fun currentTab(): CustomFragment? = mTabs.getOrNull(mCurrent)

    /** After a login the account's tab set is shown; the tabs of an unchanged set refresh themselves. */
    @Subscribe(priority = -1)
    fun loginEvent(login: Login?) {
        buildTabs()
    }

    override fun onRestart() {
        super.onRestart()
        // A logout or an expired session (the login screen then shown) may have changed the set.
        buildTabs()
        // onReturn goes to whichever tab is current after the rebuild, which is the first tab when
        // the set changed.
        currentTab()?.onReturn()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every tab answers true, so its answer does not mean the key was used.
        currentTab()?.onKeyDown(keyCode, event)
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Unregistering before super stops loginEvent from reaching an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
