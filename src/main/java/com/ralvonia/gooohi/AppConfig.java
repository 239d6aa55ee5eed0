/*
 * Holds process-wide constants plus one mutable field: the server base URL, endpoint URLs built
 * from it, cache path fragments, an APK file name, a broadcast action, result and request codes,
 * and the signed-in user. SERVER_URL is read once from the gooohi.server_url system property
 * during class initialization, falling back to the built-in default when the property is unset.
 * Every endpoint constant is concatenated from it in that same step, so setting the property
 * afterwards changes nothing. Endpoint paths have no leading slash and rely on the base ending in
 * '/'; a base of '.../api1000' would give '.../api1000userinfo/login'.
 */
package com.ralvonia.gooohi;

import com.ralvonia.gooohi.bean.UserBean;

public class AppConfig {
    /**
     * Shared by every screen and null until assigned elsewhere; CheckTableInfoActivity
     * dereferences user.getUser() only after AppUtil.isLogin() returns true, so that check and
     * this field must stay in step.
     */
    public static UserBean user = null;

    /** 缓存log和pic的文件目录 **/
    public static final String APP_LOG = "/gooohi/log/";
    /**
     * APP_LOG and USER_PIC_LOCAL repeat the '/gooohi' text of CACHE_PATH rather than building on
     * it, so renaming CACHE_PATH leaves both unchanged.
     */
    public static final String USER_PIC_LOCAL = "/gooohi/pic/";
    /** 缓存所有文件的目录 **/
    public static final String CACHE_PATH = "/gooohi";
    /** 程序检测更新下载本地文件名 */
    public static final String APP_APK = "Gooohi.apk";

    /**
     * 服务器地址; the system property gooohi.server_url overrides it
     * */
	public static  final String SERVER_URL = System.getProperty("gooohi.server_url", "https://api.server.example/api1000/");
    /**
     * 登录注册相关接口
     * */
    public static final String LOGIN = SERVER_URL + "userinfo/login";//登录
    public static final String LOGOUT = SERVER_URL + "register/with_mobile";

    public static final String WITH_MOBILE = SERVER_URL + "register/with_mobile";

    public static final String RESET_PWD = SERVER_URL + "userinfo/reset_password";//修改密码(需登录)
    /**
     * 注册相关地址
     * for register
     * */
    public static final String GETVERIFYCODE_REG = SERVER_URL + "verify/existed_mobile";//获取注册验证码
    public static final String GETVERIFYCODE = SERVER_URL + "verify/new_mobile";


    public static final String GETVERIFYCODE_MOBILE = SERVER_URL + "verify/mobile";//获取验证码
    public static final String FORGETPWD = SERVER_URL + "userinfo/mobile_reset_password";//重置密码
    /**
     * Resolves to the same URL as RESET_PWD; they are separate constants, so editing one path
     * leaves the other pointing at the old one.
     */
    public static final String CHGPWD = SERVER_URL + "userinfo/reset_password";//修改密码(需登录)
    public static final String CHGMOBILE = SERVER_URL + "userinfo/change_mobile";//修改手机号(需登录)
    public static final String USERINFO_GET = SERVER_URL + "userinfo/get";//获取用户信息
    public static final String USEREDITINFO = SERVER_URL + "userinfo/edit";//更新用户信息
    /**
     * USER_HEAH_EDIT, USER_INFO_EDIT and USERINFO_UPLOAD all build the same userinfo/edit URL as
     * USEREDITINFO, so callers using any of them reach one server path.
     */
    public static final String USER_HEAH_EDIT = SERVER_URL + "userinfo/edit";
    public static final String USER_INFO_EDIT = SERVER_URL + "userinfo/edit";
    public static final String CHANGE_MOBILE = SERVER_URL+ "userinfo/change_moblie";//修改手机号
    /**
     * Regex text: one character in the range U+4E00 to U+9FA5, then one uppercase Latin letter,
     * then exactly five characters from A-Z, 0-9 or underscore, seven in all. Under a full match
     * 'AB12345' fails because 'A' is outside the first range, and an eighth character also fails;
     * with find() a longer string can still contain a match.
     */
    public static final String CARID_CODE = "[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}";

    public static final String VERIFYCODE_CONFIRM = SERVER_URL + "verify/sms_code";//判断验证是否正确

    public static final String REGISTER_MOBILE = SERVER_URL + "register/with_mobile";//通过手机号注册
    public static final String REGISTER_NAME = SERVER_URL + "register/check_username";//检查用户名是否已存在
    public static final String INVITING_USER = SERVER_URL + "invite/add";//发起邀请
    public static final String USERINFO_UPLOAD = SERVER_URL + "userinfo/edit";//修改头像
    public static final String FILEUPLOAD = SERVER_URL + "Upload/UploadFile";//上传文件
    public static final String RECEIVE_INVITED = SERVER_URL + "invite/receive";//申请加入
    public static final String APPROVE_INVITED = SERVER_URL + "application/approve";//批准加入
    public static final String REJECT_JOININVITED = SERVER_URL + "application/reject";//拒绝加入
    public static final String REJECT_INVITE = SERVER_URL + "invite/reject";//拒绝邀请
    public static final String CANCEL_JOIN = SERVER_URL + "application/cancel";//取消申请（加入 或 进行中的查看）
    public static final String CANCEL_SHARE_TABLE = SERVER_URL + "share_table/cancel";//取消拼桌
    public static final String AGREED_INVITE = SERVER_URL + "invite/agreed";//同意邀请


    /**相册**/
    public static final String ALBUM_ADD = SERVER_URL + "album/add";//添加相册
    public static final String ALBUM_LIST = SERVER_URL + "album/list";//获取相册列表

    /**拼桌主界面**/
    public static final String INVITINGAROUND_USER = SERVER_URL+"location/around_users"; //周边用户
    /**
     * Same around_users URL as INVITINGAROUND_USER.
     */
    public static final String NEARBY_USER = SERVER_URL + "location/around_users"; //周边用户
    public static final String INVITE_INFO = SERVER_URL + "invite/info";//邀请信息
    public static  final  String VENUE_INFO = SERVER_URL+"venue/info";//商家信息

    /**商家搜索**/
    public static final String STOREFAST_SEARCH = SERVER_URL + "venue/fast_search";//快速搜索（模糊搜索）
    public static final String STOREMAP_LIST = SERVER_URL + "venue/map_list";//地图列表

    /**
     * A distinct map_list_v2 path; STOREMAP_LIST above still points at map_list.
     */
    public static final String STOREMAP_LIST2 = SERVER_URL + "venue/map_list_v2";//地图列表V2
    public static final String STOREBRANCH_LIST = SERVER_URL + "venue/branch_list";//分店列表

    public static final String MY_LOCATION = SERVER_URL + "location/update";//用户位置更新
    /**
     * Same location/update URL as MY_LOCATION.
     */
    public static final String USER_LOCATION = SERVER_URL + "location/update";//用户位置更新
    public static final String APPLICATION_SHARETABLE = SERVER_URL + "application/add"; //申请拼桌
    public static final String START_SHARETABLE = SERVER_URL + "share_table/add";//我要发起
    public static final String RIGHT_BUTTON_LIST = SERVER_URL + "share_table/right_button_list";//按钮列表
    public static final String NOW_TIME = SERVER_URL+"timeline/whats_new"; //最新消息

    // 广播
    public static final String BROADCAST_LOCATION = "com.ralvonia.gooohi.action.location";

    /** 返回信息的成功代码 **/
    public static final int RESULT_SUCCESSCODE = 200;
    public static final int RESULT_GETVERIFYCODE = 401;
    public static final int RESULT_REG = 402;
    /**
     * CheckTableInfoActivity's handler switches on the literal 403 rather than this constant, so
     * changing the value here does not move that case.
     */
    public static final int RESULT_LOGIN = 403;
    public static final int RESULT_FORGETPWD_SUCCESS = 404;
    public static final int RESULT_RESETPWD = 405;

    /**
     * 图片选择与拍照
     */
    public static final int RESULT_UPLOAD_FROM_PHOTO = 490;
    /**
     * Request codes 490 to 495 are all distinct, which lets an onActivityResult switch tell
     * gallery, camera, crop and header results apart; a new code must avoid these values.
     */
    public static final int RESULT_UPLOAD_FROM_CAMERA = 491;
    public static final int PHOTO_REQUEST_GALLERY = 493; // 从SD卡中得到图片
    public static final int PHOTO_REQUEST_TAKEPHOTO = 492;// 启动相机拍摄照片的标识
    public static final int PHOTO_REQUEST_CUT = 494;// 应用程序得到拍摄后剪切的照片
    public static final int REQUEST_SET_HEADER = 495;// 设置头像

    /**
     * 活动详情
     */
    public static final String LIKE_UP = SERVER_URL + "like/up";
    public static final String LIKE_DOWN = SERVER_URL + "like/down";
    public static final String JUDGEMENT_ADD = SERVER_URL + "comment/add";
    public static final String JUDGEMENT_LIST = SERVER_URL + "comment/list";
    public static final String MYAPPLICATION_SHARETABLE = SERVER_URL + "application/my";
    public static final String SHARETABLE_LIST = SERVER_URL + "share_table/list";
    public static final String SHARETABLE_INFO = SERVER_URL + "share_table/info";
    public static final String MYSHARETABLE = SERVER_URL + "share_table/my";
    public static final String TABLE_APPLICATION_LIST = SERVER_URL + "share_table/table_application_list";
//    商家查询接口
    public static final String VENUE_LIST = SERVER_URL + "venue/list";
    public static final String USER_GRADE_ADD = SERVER_URL + "user_grade/add"; //我要打分
    public static final String USER_GRADE_LIST = SERVER_URL + "user_grade/list"; //其他用户打分


}
