/*
 * Keeps account data as one cached AccountInfo, backed by SecurityStoreUtils entries under module
 * AccountService, and announces changes with LocalBroadcastManager intents. getAccountInfo fills
 * the cache from storage on its first call. setAccountInfo writes the given object's fields and
 * then makes that object the cache, and removeAccountInfo blanks the cache and deletes the stored
 * entries. The single-field setters and removeAccountInfo rely on the cache already existing, so
 * getAccountInfo or setAccountInfo has to run first.
 */
package com.alvelix.delivery.common.componentlib.service.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvelix.delivery.bean.sp.AccountInfo;
import com.alvelix.delivery.common.base.storage.SecurityStoreUtils;
import com.alvelix.delivery.common.utils.SimpleUtil;

/**
 * 账户对外提供方法接口
 */
public class AccountService extends CommonService {

    /**
     * Cache returned directly by the getter and the setters, so callers share this one object
     * rather than a copy; it is null until getAccountInfo or setAccountInfo runs.
     */
    AccountInfo mAccountInfo;

    public AccountService(Context context) {
        super(context);
    }

    /**
     * Reads storage only while the cache is null; later calls return the cached object and do not
     * see entries changed elsewhere. A missing key loads as "", because SecurityStore.get ignores
     * the default.
     */
    public AccountInfo getAccountInfo() {
        if (mAccountInfo == null) {
            mAccountInfo = new AccountInfo();
            // Each read uses a fixed key string that must match the key used by the write methods,
            // e.g. expiredTime and adEnable with their mixed case.
            String account = getDataFromSharePreference(mContext, "account");
            mAccountInfo.setAccount(account);
            mAccountInfo.setRoleId(getDataFromSharePreference(mContext, "roleId"));
            mAccountInfo.setToken(getDataFromSharePreference(mContext, "token"));
            mAccountInfo.setToken2(getDataFromSharePreference(mContext, "token2"));
            mAccountInfo.setUserid(getDataFromSharePreference(mContext, "userid"));
            mAccountInfo.setRealname(getDataFromSharePreference(mContext, "realname"));
            mAccountInfo.setRolename(getDataFromSharePreference(mContext, "rolename"));
            mAccountInfo.setMobile(getDataFromSharePreference(mContext, "mobile"));
            mAccountInfo.setHeadicon(getDataFromSharePreference(mContext, "headicon"));
            mAccountInfo.setOrganizename(getDataFromSharePreference(mContext, "organizename"));
            mAccountInfo.setBirthday(getDataFromSharePreference(mContext, "birthday"));
            mAccountInfo.setArea(getDataFromSharePreference(mContext, "area"));
            mAccountInfo.setIndustry(getDataFromSharePreference(mContext, "industry"));
            mAccountInfo.setGender(getDataFromSharePreference(mContext, "gender"));
            mAccountInfo.setExpiredtime(getDataFromSharePreference(mContext, "expiredTime"));
            // adEnable comes back as text, e.g. "1", and SimpleUtil.parseInt turns it into a
            // number; the stored text is produced by String.valueOf in setAccountInfo.
            mAccountInfo.setAdenable(SimpleUtil.INSTANCE.parseInt(getDataFromSharePreference(mContext, "adEnable")));

        }
        return mAccountInfo;
    }

    /**
     * Fixes the module to AccountService, the same module every write in this class uses, so key
     * token ends up as the entry AccountService_token. The mContext parameter shadows the field,
     * and callers pass the field.
     */
    private String getDataFromSharePreference(Context mContext, String s) {
        return SecurityStoreUtils.getDataFromSharePreference(mContext, "AccountService", s, "");
    }

    /**
     * Precondition: the cache exists, because mAccountInfo is dereferenced without a null check.
     */
    public void removeAccountInfo() {
        // Fields are blanked on the cached object itself, so anyone holding that instance sees the
        // change; the cache stays non-null, so a later getAccountInfo returns it without reading
        // storage.
        mAccountInfo.setRoleId("");
        mAccountInfo.setToken("");
        mAccountInfo.setUserid("");
        mAccountInfo.setAccount("");
        mAccountInfo.setMobile("");
        mAccountInfo.setHeadicon("");
        mAccountInfo.setRolename("");
        mAccountInfo.setRealname("");
        mAccountInfo.setOrganizename("");
        mAccountInfo.setGender("");
        mAccountInfo.setExpiredtime("");
        mAccountInfo.setToken2("");
        mAccountInfo.setBirthday("");
        mAccountInfo.setArea("");
        mAccountInfo.setIndustry("");
        // adEnable is reset through the same SimpleUtil.parseInt conversion used when loading,
        // applied to an empty string.
        mAccountInfo.setAdenable(SimpleUtil.INSTANCE.parseInt(""));
        // An empty value makes writeDataToSharePreference delete the entry instead of storing "",
        // so each key below is removed.
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "roleId", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "account", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "token", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "token2", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "userid", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "mobile", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "headicon", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "realname", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "rolename", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "organizename", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "gender", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "birthday", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "area", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "industry", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "expiredTime", "");
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "adEnable", "");
        // Sent only after the deletions, each committed synchronously by SecurityStore, so
        // receivers that read storage find the entries gone.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.mContext);
        localBroadcastManager.sendBroadcast(new Intent("com.mybank.login.ACTION_LOGIN_OUT"));
    }

    /**
     * Writes the fields, sends broadcasts, then keeps the caller's instance as the cache and
     * returns it.
     */
    public AccountInfo setAccountInfo(AccountInfo accountInfo) {
        // A null roleId becomes ""; in either case, as with a null or empty value in any field
        // below, TextUtils.isEmpty sends the key to deletion rather than storage.
        String str = accountInfo.getRoleId() == null ? "" : accountInfo.getRoleId();
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "roleId", str);
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "account", accountInfo.getAccount());
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "token", accountInfo.getToken());
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "token2", accountInfo.getToken2());
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "userid", accountInfo.getUserid());
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "mobile", accountInfo.getMobile());
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "headicon", accountInfo.getHeadicon());
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "realname", accountInfo.getRealname());
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "rolename", accountInfo.getRolename());
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "organizename", accountInfo.getOrganizename());
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "birthday", accountInfo.getBirthday());
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "area", accountInfo.getArea());
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "industry", accountInfo.getIndustry());
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "expiredTime", accountInfo.getExpiredtime());
        // For a numeric adenable String.valueOf gives text such as "0", which is not empty, so the
        // entry is stored rather than deleted.
        SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "adEnable", String.valueOf(accountInfo.getAdenable()));
        AccountInfo accountInfo2 = this.mAccountInfo;
        // Checked against the old cache before it is replaced: ACTION_ACCOUNT_CHANGED goes out
        // when there is no cache yet or the account differs, e.g. cached "a" against new "b" sends
        // it and "a" against "a" does not; TextUtils.equals counts two nulls as equal.
        if (accountInfo2 == null || !TextUtils.equals(accountInfo2.getAccount(), accountInfo.getAccount())) {
            LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(new Intent("com.mybank.login.ACTION_ACCOUNT_CHANGED"));
        }
        // Sent on every call, whether or not the account changed.
        LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(new Intent("com.mybank.login.ACTION_LOGIN_SUCCESS"));
        // The caller's instance becomes the cache, so later edits to it change what getAccountInfo
        // returns without writing storage.
        this.mAccountInfo = accountInfo;
        return accountInfo;
    }

    /**
     * Same pattern as each single-field setter below: with no cache it returns null and neither
     * writes nor broadcasts. Otherwise it sets the field, writes it from the cache (a null or
     * empty value deletes the entry) and sends ACTION_NICK_CHANGE.
     */
    public AccountInfo setArea(String area) {
        if (mAccountInfo != null) {
            mAccountInfo.setArea(area);
            // Reading the value back from the cache keeps the stored entry equal to the cached
            // field.
            SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "area", this.mAccountInfo.getArea());
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.mContext);
            localBroadcastManager.sendBroadcast(new Intent("com.mybank.login.ACTION_NICK_CHANGE"));
            return this.mAccountInfo;
        }
        return null;
    }

    /**
     * The value goes to the expiredtime field and to the expiredTime key that getAccountInfo
     * reads.
     */
    public AccountInfo setExpiretime(String expiredTime) {
        if (mAccountInfo != null) {
            mAccountInfo.setExpiredtime(expiredTime);
            SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "expiredTime", this.mAccountInfo.getExpiredtime());
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.mContext);
            localBroadcastManager.sendBroadcast(new Intent("com.mybank.login.ACTION_NICK_CHANGE"));
            return this.mAccountInfo;
        }
        return null;
    }

    public AccountInfo setIndustry(String industry) {
        if (mAccountInfo != null) {
            mAccountInfo.setIndustry(industry);
            SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "industry", this.mAccountInfo.getIndustry());
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.mContext);
            localBroadcastManager.sendBroadcast(new Intent("com.mybank.login.ACTION_NICK_CHANGE"));
            return this.mAccountInfo;
        }
        return null;
    }

    /**
     * companyName is written to the organizename field and to the organizename key read by
     * getAccountInfo.
     */
    public AccountInfo setCompanyName(String companyName) {
        if (mAccountInfo != null) {
            mAccountInfo.setOrganizename(companyName);
            SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "organizename", this.mAccountInfo.getOrganizename());
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.mContext);
            localBroadcastManager.sendBroadcast(new Intent("com.mybank.login.ACTION_NICK_CHANGE"));
            return this.mAccountInfo;
        }
        return null;
    }

    public AccountInfo setRealname(String realname) {
        if (mAccountInfo != null) {
            mAccountInfo.setRealname(realname);
            SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "realname", this.mAccountInfo.getRealname());
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.mContext);
            localBroadcastManager.sendBroadcast(new Intent("com.mybank.login.ACTION_NICK_CHANGE"));
            return this.mAccountInfo;
        }
        return null;
    }

    public AccountInfo setBirthday(String birthday) {
        if (mAccountInfo != null) {
            mAccountInfo.setBirthday(birthday);
            SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "birthday", this.mAccountInfo.getBirthday());
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.mContext);
            localBroadcastManager.sendBroadcast(new Intent("com.mybank.login.ACTION_NICK_CHANGE"));
            return this.mAccountInfo;
        }
        return null;
    }

    /**
     * The gender key written here is the one getAccountInfo loads and removeAccountInfo clears.
     */
    public AccountInfo setGender(String gender) {
        if (mAccountInfo != null) {
            mAccountInfo.setGender(gender);
            SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "gender", this.mAccountInfo.getGender());
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.mContext);
            localBroadcastManager.sendBroadcast(new Intent("com.mybank.login.ACTION_NICK_CHANGE"));
            return this.mAccountInfo;
        }
        return null;
    }

    /**
     * Follows the same pattern but sends ACTION_HEAD_CHANGE, so listeners can tell a head icon
     * update apart from the other field updates.
     */
    public AccountInfo setHeadIcon(String headIcon) {
        if (mAccountInfo != null) {
            mAccountInfo.setHeadicon(headIcon);
            SecurityStoreUtils.writeDataToSharePreference(this.mContext, "AccountService", "headicon", this.mAccountInfo.getHeadicon());
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.mContext);
            localBroadcastManager.sendBroadcast(new Intent("com.mybank.login.ACTION_HEAD_CHANGE"));
            return this.mAccountInfo;
        }
        return null;
    }

    /**
     * Empty override, so the onCreate(null) call that ServiceFactory makes at registration loads
     * nothing; storage is read only when getAccountInfo runs.
     */
    @Override
    public void onCreate(Bundle bundle) {

    }
}
