package com.alvelix.delivery.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alvelix.delivery.R;
import com.alvelix.delivery.RestaurantGroupEntity;
import com.alvelix.delivery.bean.GpsEntity;
import com.alvelix.delivery.bean.even.SetWarningEvent;
import com.alvelix.delivery.biz.baidu.GpsUtil;
import com.alvelix.delivery.biz.storage.AuthorityManager;
import com.alvelix.delivery.bridge.network.NetworkManager;
import com.alvelix.delivery.bridge.network.bean.response.RestaurantEntity;
import com.alvelix.delivery.common.componentlib.ServiceFactory;
import com.alvelix.delivery.common.componentlib.service.api.AccountService;
import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.service.Nav;
import com.alvelix.delivery.common.utils.LogUtil;
import com.alvelix.delivery.common.utils.SimpleUtil;
import com.alvelix.delivery.common.utils.ToastUtil;
import com.alvelix.delivery.databinding.RecyclerItemRestaurantMoreBinding;
import com.alvelix.delivery.ui.base.BaseDialog;
import com.alvelix.delivery.ui.dialog.listdialog.ListDialog;
import com.alvelix.delivery.ui.dialog.warningdialog.WarningEntity;
import com.alvelix.delivery.ui.dialog.warningdialog.WarningSettingDialog;
import com.alvelix.delivery.ui.widget.pinnedheaderlistview.SectionedListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * 按分组展示餐厅的列表适配器
 */
public class RestaurantGroupAdapter extends SectionedListAdapter {

    /**
     * Application context; dialogs instead use DecorConfig.getCurrentActivity(), since they need
     * an Activity.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<RestaurantGroupEntity> data = new ArrayList<>();
    /**
     * Shows the navigation button on each row; set through setNeedNav before binding.
     */
    private boolean needNav = false;
    private boolean clickable = false;
    /**
     * Sent as __loading_id__ in add-on delivery links. Only the second constructor sets it;
     * otherwise it stays null.
     */
    private String  loadingId;
    private boolean showSettings;

    public RestaurantGroupAdapter(Context context, boolean clickable, boolean showSettings) {
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
        this.clickable = clickable;
        this.showSettings = showSettings;
    }

    public RestaurantGroupAdapter(Context context, boolean clickable, String loadingId) {
        // Rows from this constructor never show the settings buttons.
        this(context, clickable, false);
        this.loadingId = loadingId;
    }

    public void setNeedNav(boolean needNav) {
        this.needNav = needNav;
    }

    /**
     * Null is ignored and the previous list is kept. The list is stored without copying and
     * without notifying, so callers call notifyDataSetChanged afterwards.
     */
    public void setData(List<RestaurantGroupEntity> data) {
        if (data != null) {
            this.data = data;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public ArrayList<RestaurantEntity> getAllRestaurants() {
        ArrayList<RestaurantEntity> result = new ArrayList<>();
        if (null != data) {
            for (RestaurantGroupEntity groupEntity : data) {
                for (RestaurantEntity restaurantEntity : groupEntity.getList()) {
                }
            }
        }
        return result;
    }

    @Override
    public RestaurantEntity getItemInSection(int section, int position) {
        // No bounds or null checks; section and position must lie within the counts below.
        return data.get(section).getList().get(position);
    }

    /** A row tapped in the list opens that restaurant's info, or, where rows pick a restaurant
     * (clickable), its delivery for the loading sheet, as the row's own click does. */
    public void handleSectionItemClick(int section, int position) {
        RestaurantEntity entity = getItemInSection(section, position);
        Nav.from(context).toUri(clickable ? "decor://main/add_on_restaurant_delivery?__restaurant_id__="
                + entity.RESTAURANT_ID + "&__restaurant_name__=" + SimpleUtil.INSTANCE.escapeQueryValue(entity.NAME00) + "&__loading_id__=" + loadingId
                : "decor://main/restaurant_info?__restaurant_id__=" + entity.RESTAURANT_ID);
    }

    public RestaurantGroupEntity getGroup(int position) {
        return data.get(position);
    }

    @Override
    public int computeSectionCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public int computeSectionItemCount(int section) {
        RestaurantGroupEntity restaurantGroupEntity = data.get(section);
        // A null group or a null list counts as zero rows.
        return restaurantGroupEntity != null ? (restaurantGroupEntity.getList() != null ? restaurantGroupEntity.getList().size() : 0) : 0;
    }

    @Override
    public long getItemIdInSection(int section, int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getItemView(int section, final int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        // Inflates the data-bound layout once per new row and tags the holder on its root;
        // recycled rows get the holder back from the tag.
        if (convertView == null) {
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.binding = DataBindingUtil.inflate(inflater, R.layout.recycler_item_restaurant_more, parent, false);
            convertView = itemViewHolder.binding.getRoot();
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        final RestaurantEntity restaurantEntity = data.get(section).getList().get(position);
        // Default click opens restaurant info. When clickable is set, the listener set further
        // down replaces this one, so that order decides which page a row opens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Nav.from(v.getContext()).toUri(
                        "decor://main/restaurant_info?__restaurant_id__=" + restaurantEntity.RESTAURANT_ID);
            }
        });

        View navView = convertView.findViewById(R.id.navigation);
        // Visibility is set in both branches here and for the settings buttons below, so a row
        // never keeps the state a recycled view had.
        if (needNav) {
            navView.setVisibility(View.VISIBLE);
            navView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ids 0, 1 and 2 reach GpsUtil.guide as item.id to choose the map app.
                    ArrayList<GpsEntity> dataA = new ArrayList<>();
                    dataA.add(new GpsEntity(0, "百度地图"));
                    dataA.add(new GpsEntity(1, "高德地图"));
                    dataA.add(new GpsEntity(2, "腾讯地图"));
                    ListDialog<GpsEntity> listDialog = new ListDialog<GpsEntity>(DecorConfig.getCurrentActivity(), R.layout
                            .recycler_item_gps, dataA);
                    listDialog.setTitle("选择导航");
                    listDialog.setPositiveText("确定");
                    listDialog.setOnSelectListener(new ListDialog.OnSelectListener<GpsEntity>() {
                        @Override
                        public void onSelectItem(@Nullable GpsEntity item) {
                            // 选择地图的callback
                            if (item != null) {
                                // BDWD00 and BDJD00 are parsed only when a map is chosen, so an
                                // empty or non-numeric value throws NumberFormatException at that
                                // point.
                                double[] point = new double[]{Double.parseDouble(restaurantEntity.BDWD00),
                                        Double.parseDouble(restaurantEntity.BDJD00)};
                                GpsUtil.guide(DecorConfig.getCurrentActivity(), item.id, point);
                            }
                        }

                        @Override
                        public void onSelectList(@Nullable ArrayList<GpsEntity> list) {

                        }
                    });
                    listDialog.show();
                }
            });
        } else {
            navView.setVisibility(View.GONE);
        }

        if (showSettings) {
            convertView.findViewById(R.id.warning_setting).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.price_setting).setVisibility(View.VISIBLE);
            // roleId is read once per bind and captured by both click listeners below.
            AccountService accountService = (AccountService) ServiceFactory.findServiceByInterface(
                    AccountService.class.getName());
            String roleId = accountService.getAccountInfo().getRoleId();
            convertView.findViewById(R.id.price_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Role 1 passes outright; anyone else needs MENU_ADD == 1 on authority entry
                    // 179, checked at tap time.
                    if ((!TextUtils.isEmpty(roleId) && "1".equals(roleId)) ||
                            AuthorityManager.getInstance().query(179).MENU_ADD == 1) {
                        Nav.from(v.getContext()).toUri(
                                "decor://main/product_price_list?__restaurant_id__=" + restaurantEntity
                                .RESTAURANT_ID);
                    } else {
                        ToastUtil.INSTANCE.shortShow("无权限操作");
                    }
                }
            });
            // Same rule as the price button, but checked against authority entry 178. The dialog
            // opens prefilled with ZXDCBJ as the minimum, ZDDCBJ as the maximum and WPSTS0 as the
            // days.
            convertView.findViewById(R.id.warning_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 预警设置弹框
                    if ((!TextUtils.isEmpty(roleId) && "1".equals(roleId)) ||
                            AuthorityManager.getInstance().query(178).MENU_ADD == 1) {
                        WarningSettingDialog dialog = new WarningSettingDialog(DecorConfig.getCurrentActivity());
                        dialog.setTitle("预警设置");
                        dialog.setPositiveText("保存");
                        WarningEntity entity = new WarningEntity();
                        entity.warningMin = restaurantEntity.ZXDCBJ;
                        entity.warningMax = restaurantEntity.ZDDCBJ;
                        entity.warningDays = restaurantEntity.WPSTS0;
                        dialog.setData(entity);
                        dialog.setOnPositiveListener(new BaseDialog.OnPositiveListener() {
                            @Override
                            public void onClick(Object dialogData) {
                                // Saving makes no request here: it posts a SetWarningEvent
                                // carrying the restaurant id and the dialog's WarningEntity to the
                                // default EventBus, then closes the dialog.
                                SetWarningEvent event = new SetWarningEvent();
                                event.restaurantId = restaurantEntity.RESTAURANT_ID;
                                event.warningEntity = (WarningEntity) dialogData;
                                EventBus.getDefault().post(event);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtil.INSTANCE.shortShow("无权限操作");
                    }
                }
            });
        } else {
            convertView.findViewById(R.id.warning_setting).setVisibility(View.GONE);
            convertView.findViewById(R.id.price_setting).setVisibility(View.GONE);
        }

        // NetworkManager.getUrl turns ZST000 into a full address. The else branch still sets the
        // image, so a recycled row is rebound either way.
        if (!TextUtils.isEmpty(restaurantEntity.ZST000)) {
            ((SimpleDraweeView) convertView.findViewById(R.id.restaurant_icon)).setImageURI(
                    NetworkManager.getInstance().getUrl(restaurantEntity.ZST000));
        } else {
            ((SimpleDraweeView) convertView.findViewById(R.id.restaurant_icon)).setImageURI("");
        }

        if (null != restaurantEntity) {
            if (TextUtils.isEmpty(restaurantEntity.NAME00)) {
                // The placeholder is written into the entity itself, so it also reaches the
                // binding and later add-on links.
                restaurantEntity.NAME00 = "无联系人";
            }
            itemViewHolder.binding.setEntity(restaurantEntity);
            convertView.setClickable(true);
            final TextView phoneTxt = convertView.findViewById(R.id.phone_num);
            phoneTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the number from the bound text at tap time; empty text does nothing.
                    CharSequence phoneStr = phoneTxt.getText();
                    if (!TextUtils.isEmpty(phoneStr)) {
                        SimpleUtil.INSTANCE.callTel(phoneStr.toString());
                    }
                }
            });
            if (clickable) {
                // Replaces the default info click set earlier; as in handleSectionItemClick, only
                // the name is escaped in the link.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关联配送
                        Nav.from(v.getContext()).toUri("decor://main/add_on_restaurant_delivery?" +
                                "__restaurant_id__" + "=" + restaurantEntity.RESTAURANT_ID + "&" +
                                "__restaurant_name__" +
                                "=" + SimpleUtil.INSTANCE.escapeQueryValue(restaurantEntity.NAME00) + "&" + "__loading_id__" +"=" + loadingId);
                    }
                });
            }
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        SectionViewHolder sectionViewHolder;
        if (convertView == null) {
            sectionViewHolder = new SectionViewHolder();
            convertView = inflater.inflate(R.layout.piv__common_brand_list_section_header_item, parent, false);
            sectionViewHolder.tvTitle = convertView.findViewById(R.id.tv_brand_list_section_header_title);
            convertView.setTag(sectionViewHolder);
        } else {
            sectionViewHolder = (SectionViewHolder) convertView.getTag();
        }
        LogUtil.INSTANCE.logD("RestaurantGroupAdapter", "set group name");
        // getGroup indexes data directly, so section must be below computeSectionCount.
        sectionViewHolder.tvTitle.setText(getGroup(section).getGroupName());
        return convertView;
    }

    private static class SectionViewHolder {

        TextView tvTitle;
    }

    private static class ItemViewHolder {

        RecyclerItemRestaurantMoreBinding binding;
        View rootView;
    }

    /**
     * 返回当前组的第一个元素在list的位置(平铺)
     *
     * @param groupPosition the section index
     * @return the int
     */
    public int getFlatPosition(int groupPosition) {

        // Each earlier section counts its rows plus one header row. For sections of 3 and 5 rows,
        // groupPosition 2 gives (3 + 1) + (5 + 1) = 10, and groupPosition 0 gives 0.
        int result = 0;
        for (int i = 0; i < groupPosition; i++) {
            result += computeSectionItemCount(i);
            result++;
        }
        return result;
    }

    public int getGroupPositionForChar(int c) {

        // Returns the first section whose upper-cased group name starts with c, or -1 when none
        // does; an empty group name makes charAt(0) throw. For c 'B' and names apple and banana,
        // the result is 1.
        for (int i = 0; i < computeSectionCount(); i++) {
            if (data.get(i).getGroupName().toUpperCase().charAt(0) == c) {
                return i;
            }
        }

        return -1;
    }
}
