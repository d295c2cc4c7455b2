/*
 * Robolectric tests that log in a restaurant account, open the tab host and check what each
 * customer tab shows and which route each tap opens. Screen reads a tab's visible text and taps
 * items by their exact text, and the stub server is started once for the class. The server is kept
 * in a static field so that a test can read its store after an action. Each test logs in again and
 * opens a new host, so no tab state carries over from one test to the next.
 */
package com.alvelix.delivery.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alvelix.delivery.Backend;
import com.alvelix.delivery.Session;
import com.alvelix.delivery.bean.even.SignDeliveryEvent;
import com.alvelix.delivery.biz.tab.customer_tab.CustomerHomeTabFragment;
import com.alvelix.delivery.biz.tab.customer_tab.CustomerServiceTabFragment;
import com.alvelix.delivery.ui.customer.CustomerWebActivity;
import com.alvelix.delivery.ui.MainTabActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The customer tabs of a restaurant account against the stand-in: home, service, welfare, my. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTabsTest {

    private static StubServer server;
    private MainTabActivity host;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @Before
    public void restaurantLogsIn() {
        // The login comes before openHost, so the host is built with the restaurant session
        // already in place.
        Session.login("13900000001");
        host = Screen.openHost();
    }

    @Test
    public void homeListsTheRestaurantsTransportsAndSignsOne() {
        // The cast holds only while a restaurant session makes the customer home the first tab
        // shown.
        CustomerHomeTabFragment home = (CustomerHomeTabFragment) host.currentTab();
        // transports 1 and 3 of the seed are restaurant 1's
        assertTrue(Backend.idleUntil(() -> home.getAdapter().getItemCount() == 2
                && Screen.text(home.getView()).contains("成都市锦江区春熙路1号")));
        assertTrue(Screen.text(home.getView()).contains("川味小馆"));
        // The tap waits until the rows are bound; the route carries the restaurant name shown in
        // the header as its query.
        Screen.tap(home.getView(), "马上下单");
        assertTrue(Screen.opens("decor://main/customer_add_on_delivery?__restaurant_name__=川味小馆"));
        Screen.tap(home.getView(), "对账单");
        assertTrue(Screen.opens("decor://main/customer_account_statement_list"));

        // The event is posted on the default EventBus with no tap. The test then expects transport
        // 3's PSZT00 in the store to become "3", polled until idleUntil reports it.
        EventBus.getDefault().post(new SignDeliveryEvent("3"));
        assertTrue(Backend.idleUntil(() -> "3".equals(server.store().find("transports", "TRANSPORT_ID", "3").get("PSZT00"))));
    }

    @Test
    public void serviceListsOpenTransfersAndOpensTheWebPages() {
        // pick taps the indicator titled 服务 and returns the tab shown after the click.
        CustomerServiceTabFragment service = (CustomerServiceTabFragment) Screen.pick(host, "服务");
        // of the two transfers in the seed only the first is open (ZT0000=1)
        assertTrue(Backend.idleUntil(() -> service.getAdapter().getItemCount() == 1));
        Screen.tap(service.getView(), "装修设计");
        // The decoration page is matched by its activity class, not by a route; its title extra
        // must equal the tapped text.
        Intent web = Screen.opened(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(CustomerWebActivity.class.getName()));
        assertEquals("装修设计", web.getStringExtra("__title__"));
        assertTrue(web.getStringExtra("__url__").startsWith("https://"));
        Screen.tap(service.getView(), "店铺转让");
        assertTrue(Screen.opens("decor://main/transfer_restaurant"));
    }

    @Test
    public void welfareAndMyTabsOpenTheirRoutes() {
        Screen.tap(Screen.pick(host, "福利").getView(), "盘点");
        assertTrue(Screen.opens("decor://main/inventory"));
        View my = Screen.pick(host, "我的").getView();
        String shown = Screen.text(my);
        assertTrue(shown, shown.contains("川味小馆\n13900000001"));
        // The restaurant's 我的 tab hides the Bluetooth printing row and the expiry line that the
        // driver's 我的 tab shows.
        assertFalse(shown.contains("蓝牙") || shown.contains("到期"));
        Screen.tap(my, "设置");
        assertTrue(Screen.opens("decor://main/my_info"));
    }
}
