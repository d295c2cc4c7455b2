/*
 * Robolectric tests of MainTabActivity's two tab sets. A logged-out start shows the driver set,
 * and picking each indicator switches the shown fragment. A restaurant login made while the host
 * is open rebuilds the same host with the customer set. A token expired in the store clears the
 * session and starts the login route. The server is kept statically so that the last test can
 * expire tokens in its store.
 */
package com.alvelix.delivery.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.biz.tab.DeliveryTabFragment;
import com.alvelix.delivery.biz.tab.FinanceTabFragment;
import com.alvelix.delivery.biz.tab.MyTabFragment;
import com.alvelix.delivery.biz.tab.customer_tab.CustomerHomeTabFragment;
import com.alvelix.delivery.ui.MainTabActivity;
import com.alvelix.delivery.ui.base.CustomFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The tab host: its two tab sets, the choice by role, and the session gate of its tabs. */
@RunWith(RobolectricTestRunner.class)
public class TabHostTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Test
    public void loggedOutStartShowsTheDriverTabsAndEachTabSwitches() {
        MainTabActivity host = Screen.openHost();
        assertEquals("首页,配送中心,财务,我的", Screen.titles(host));
        assertTrue(Screen.pick(host, "配送中心") instanceof DeliveryTabFragment);
        assertTrue(Screen.pick(host, "财务") instanceof FinanceTabFragment);
        CustomFragment my = Screen.pick(host, "我的");
        assertTrue(my instanceof MyTabFragment);
        // The picked tab must be both visible as a fragment and actually shown on screen.
        assertTrue(my.isVisible() && my.getView().isShown());
        assertTrue(Screen.pick(host, "首页").isVisible());
        // Picking 首页 must hide the 我的 fragment again.
        assertTrue(!my.isVisible());
    }

    @Test
    public void aRestaurantLoginRebuildsTheHostWithTheCustomerTabs() {
        MainTabActivity host = Screen.openHost();
        assertEquals("首页,配送中心,财务,我的", Screen.titles(host));
        // The login happens while the host is already open, so the same host object must rebuild
        // its tab bar without being reopened.
        assertEquals(MainTabActivity.ROLE_RESTAURANT, Session.login("13900000001").getRoleId());
        assertEquals("首页,服务,福利,我的", Screen.titles(host));
        assertTrue(host.currentTab() instanceof CustomerHomeTabFragment);
    }

    @Test
    public void anExpiredTokenClearsTheSessionAndOpensTheLogin() {
        Session.login("13800000002");
        MainTabActivity host = Screen.openHost();
        Screen.pick(host, "配送中心");
        // The store's tokens are expired after the host has loaded. 首页 was left first, so this
        // pick is a real switch that the test expects to meet the expired token.
        server.store().expireTokens("2");
        Screen.pick(host, "首页");
        assertTrue(Backend.idleUntil(() -> Session.account().getAccountInfo().getToken().isEmpty()));
        Intent login = Screen.opened();
        // The login route carries _no_back_=true and must be the first activity started since the
        // host was built.
        assertEquals("decor://main/login?_no_back_=true", login.getDataString());
    }
}
