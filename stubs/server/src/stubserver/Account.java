// Stand-in for the app's backend: the account area (SMS codes, passwords, profile, avatar, help, feedback, app upgrade).
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Registers the account handlers on a StubServer; each takes a Req and returns a reply map from
 * Reply, and reads or changes rows of the shared Store tables in place. Handlers that need a
 * session call req.user() first and fail with "令牌非法" when it gives null. The code that sendSms
 * stores is what forgetPwd compares and then removes, so sendSms must come first; a new code for a
 * mobile replaces any earlier one. Uploaded images, and at registration a repeated text line as
 * the bytes of each appInfo package URL, go into the files table under the path the handler
 * returns.
 */
public final class Account {

    private static final Random RANDOM = new Random();

    private Account() {
    }

    public static void register(StubServer s) {
        s.on("apiservice/sendSms.do", Account::sendSms);
        s.on("appuser/forgetPwd.do", Account::forgetPwd);
        s.on("appuser/setPwd.do", Account::setPwd);
        s.on("appuser/logout.do", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return Reply.fail("令牌非法");
            }
            req.store.expireTokens(Store.str(user, "USER_ID"));
            return Reply.ok();
        });
        s.on("apiservice/getUserBaseInfo.do", req -> {
            Map<String, Object> user = req.store.find("users", "USERNAME", req.get("USERNAME"));
            return user == null ? Reply.fail("用户不存在") : Reply.info(baseInfo(user));
        });
        s.on("apiservice/saveUserBaseInfo.do", Account::saveUserBaseInfo);
        s.on("apiservice/setUserPhoto.do", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return Reply.fail("令牌非法");
            }
            String path = saveImage(req, "upload/head/" + Store.str(user, "USER_ID"));
            if (path == null) {
                return Reply.fail("图片无效");
            }
            user.put("PHOTO3", path);
            Map<String, Object> r = Reply.ok();
            r.put("tplj", path);
            return r;
        });
        s.on("apiservice/getHelpList.do", req -> Reply.page(
                req.store.rows("helps", h -> Store.eq(h, "PZLXDM", req.get("PZLXDM"))), req.params));
        s.on("apiservice/saveFeedbackInfo.do", Account::saveFeedback);
        s.on("apiservice/saveFeedbackInfoImg.do", Account::saveFeedbackImage);
        s.on("apiservice/getAppInfo.do", req -> {
            Map<String, Object> app = req.store.find("appInfo", "APPTYPE", req.get("APPTYPE"));
            if (app == null) {
                return Reply.ok();
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("versionCode", app.get("versionCode"));
            info.put("updateMessage", app.get("updateMessage"));
            info.put("url", app.get("url"));
            return Reply.info(info);
        });
        // Each app package named in appInfo is served from the files table.
        for (Map<String, Object> app : s.store().table("appInfo")) {
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("PATH", Store.str(app, "url"));
            file.put("DATA", ("stand-in package of version " + Store.str(app, "versionCode") + "\n").repeat(64)
                    .getBytes(StandardCharsets.UTF_8));
            s.store().table("files").add(file);
        }
    }

    /** Type 3 (password reset) needs a registered mobile; the code is kept for the check that follows. */
    private static Object sendSms(StubServer.Req req) {
        String mobile = req.get("mobile");
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return Reply.fail("手机号码不正确");
        }
        if ("3".equals(req.get("type")) && req.store.find("users", "USERNAME", mobile) == null) {
            return Reply.fail("该手机号未注册");
        }
        req.store.table("smsCodes").removeIf(c -> mobile.equals(Store.str(c, "MOBILE")));
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("MOBILE", mobile);
        code.put("TYPE", req.get("type"));
        code.put("CODE", String.format("%06d", RANDOM.nextInt(1_000_000)));
        code.put("SENT", StubServer.today("yyyy-MM-dd HH:mm:ss"));
        req.store.table("smsCodes").add(code);
        return Reply.ok();
    }

    private static Object forgetPwd(StubServer.Req req) {
        Map<String, Object> user = req.store.find("users", "USERNAME", req.get("USERNAME"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        Map<String, Object> code = req.store.find("smsCodes", "MOBILE", req.get("USERNAME"));
        if (code == null || !Store.str(code, "CODE").equals(req.get("CODE"))) {
            return Reply.fail("验证码错误");
        }
        if (!req.has("NEWPWD") || req.get("NEWPWD").length() < 6) {
            return Reply.fail("新密码至少6位");
        }
        req.store.table("smsCodes").remove(code);
        user.put("PASSWORD", req.get("NEWPWD"));
        return Reply.ok();
    }

    // PASSWORD is the old password hashed as at login.
    private static Object setPwd(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null || !Store.str(user, "USERNAME").equals(req.get("USERNAME"))) {
            return Reply.fail("令牌非法");
        }
        String hash = StubServer.hex("MD5", StubServer.hex("SHA-1", Store.str(user, "PASSWORD"), req.get("USERNAME")),
                StubServer.today("yyyyMMdd"), ",car,");
        if (!hash.equals(req.get("PASSWORD"))) {
            return Reply.fail("原密码错误");
        }
        if (!req.has("NEWPWD") || req.get("NEWPWD").length() < 6) {
            return Reply.fail("新密码至少6位");
        }
        user.put("PASSWORD", req.get("NEWPWD"));
        return Reply.ok();
    }

    private static Map<String, Object> baseInfo(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("USERBASEINFO_ID", user.get("USER_ID"));
        info.put("USERNAME", user.get("USERNAME"));
        info.put("NAME00", user.get("NICK00"));
        info.put("XB0000", user.get("XB0000"));
        info.put("CSRQ00", user.get("CSRQ00"));
        info.put("DQ0000", user.get("DQ0000"));
        info.put("HY0000", user.get("HY0000"));
        return info;
    }

    /** Saves whichever of nickname, area, industry, gender and birthday were sent. */
    private static Object saveUserBaseInfo(StubServer.Req req) {
        Map<String, Object> user = req.store.find("users", "USERNAME", req.get("USERNAME"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        for (String field : new String[] {"NICK00", "DQ0000", "HY0000", "XB0000", "CSRQ00"}) {
            if (req.params.containsKey(field)) {
                if (field.equals("CSRQ00") && !req.get(field).matches("\\d{4}-\\d{2}-\\d{2}")) {
                    return Reply.fail("日期格式不正确");
                }
                user.put(field, req.get(field));
            }
        }
        return Reply.info(baseInfo(user));
    }

    private static Object saveFeedback(StubServer.Req req) {
        Map<String, Object> user = req.user();
        if (user == null) {
            return Reply.fail("令牌非法");
        }
        if (!req.has("WZNR00") || !req.has("LXFS00")) {
            return Reply.fail("请填写反馈内容和联系方式");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("USERNAME", user.get("USERNAME"));
        row.put("WZNR00", req.get("WZNR00"));
        row.put("LXFS00", req.get("LXFS00"));
        row.put("CJSJ00", StubServer.today("yyyy-MM-dd HH:mm:ss"));
        row.put("IMAGES", "");
        req.store.insert("feedbacks", "FEEDBACK_ID", row);
        Map<String, Object> r = Reply.ok();
        r.put("ID", row.get("FEEDBACK_ID"));
        return r;
    }

    private static Object saveFeedbackImage(StubServer.Req req) {
        if (req.user() == null) {
            return Reply.fail("令牌非法");
        }
        Map<String, Object> feedback = req.store.find("feedbacks", "FEEDBACK_ID", req.get("FEEDBACK_ID"));
        if (feedback == null) {
            return Reply.fail("反馈不存在");
        }
        String path = saveImage(req, "upload/feedback/" + Store.str(feedback, "FEEDBACK_ID"));
        if (path == null) {
            return Reply.fail("图片无效");
        }
        String images = Store.str(feedback, "IMAGES");
        feedback.put("IMAGES", images.isEmpty() ? path : images + "," + path);
        return Reply.ok();
    }

    /** Stores IMGSTR (URL-encoded base64) with suffix HZM000 under a new path in the files table. */
    static String saveImage(StubServer.Req req, String prefix) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(URLDecoder.decode(req.get("IMGSTR"), "UTF-8"));
        } catch (Exception e) {
            return null;
        }
        if (data.length == 0) {
            return null;
        }
        List<Map<String, Object>> files = req.store.table("files");
        String path = prefix + "_" + (files.size() + 1) + "." + (req.has("HZM000") ? req.get("HZM000") : "jpg");
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("PATH", path);
        file.put("DATA", data);
        synchronized (req.store) {
            files.add(file);
        }
        return path;
    }
}
