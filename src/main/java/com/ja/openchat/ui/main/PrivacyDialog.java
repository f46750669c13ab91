/*
 * Shows a bottom-sheet privacy consent popup and reports the user's choice to a callback passed in
 * by the caller. The constructor stores the callback. When the popup is created, onCreate puts a
 * fixed policy text in one text view. It fills a second text view with a sentence holding two
 * tappable titles, each of which opens a web page through openSystemBrowser. The cancel and OK
 * buttons each call their own callback method, if a callback was given, and then dismiss the
 * popup.
 */
package com.ja.openchat.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ja.openchat.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.zy.openchat.util.ComplexSpannableStringUtils;
import com.zy.openchat.util.NoRefCopySpan;

/**
 * Built on the XPopup library's bottom popup; onCreate looks up its views in the layout returned
 * by getImplLayoutId.
 */
public class PrivacyDialog extends BottomPopupView {
    /**
     * Receives the button choice; it may be null, in which case both buttons only dismiss the
     * popup.
     */
    private PricayCallback mCallback;

    /**
     * Opens url in whichever app handles ACTION_VIEW for it, and shows a short toast instead of
     * throwing when no handler exists or starting fails. The new-task flag lets the start work
     * even from a context that is not an activity.
     */
    private void openSystemBrowser(Context context, String url) {
        try {
            // 创建打开链接的Intent
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // 添加FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
            // Clearing the package keeps the intent implicit, so the system may choose any app
            // that handles the link rather than one fixed app.
            intent.setPackage(null);
            
            // 检查是否有可用的浏览器应用
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // Reached only when resolveActivity found a handler, so the common no-handler case
                // gets its own message instead of ending up in the catch below.
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "未找到可用的浏览器", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure while parsing the url, resolving it or starting the activity lands here,
            // for example a SecurityException from the target app, and the user sees a generic
            // failure toast.
            Toast.makeText(context, "打开链接失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * callback may be null; both button listeners check for that before calling it.
     */
    public PrivacyDialog(Context context, PricayCallback callback) {
        super(context);
        this.mCallback = callback;
    }

  String va="如您同意《星聊隐私政策》请点击“同意”开始使用我们的产品和服务，我们尽全力保护您的个人信息安全";
  /**
   * Full policy text shown as-is in content_text. It is set as a plain string, so this class makes
   * none of the links or addresses inside it tappable.
   */
  String pricy_content="感谢您下载星聊！当你开始使用本软件时，我们可能会对您的部分个人信息进行收集、使用和共享。请仔细阅读《星聊隐私政策》并确定了解我们对您个人信息的处理规则，包括：\n" +
            "\n" +
            "1、我们如何收集和使用您的个人信息\n" +
            "2、我们如何使用Cookie 和同类技术\n" +
            "3、我们如何共享、转让、公开披露您的个人信息\n" +
            "4、我们如何保护您的个人信息\n" +
            "5、您如何管理您的个人信息\n" +
            "6、我们如何处理未成年人的个人信息\n" +
            "7、您的个人信息如何在全球范围转移\n" +
            "8、本隐私权政策如何更新\n" +
            "9、如何联系我们\n" +
            "\n" +
            "为向您提供更契合您需求的页面展示和服务、了解产品适配性、识别账号异常状态，我们会基于业务场景、您的授权收集关于您使用的服务以及使用方式的信息并将这些信息进行关联，这些信息包括：\n" +
            "设备相关信息或软件信息，例如设备型号、操作系统版本、设备设置、设备标识符（IMEI/Android ID/OAID/IDFA/IDFV/UDID/SIM 卡 IMSI信息等)、设备硬件地址MAC、设备传感器数据，设备应用安装列表等软硬件特征信息、设备所在位置相关信息（例如IP地址、GPS位置以及能够提供相关信息的Wi-Fi接入点、蓝牙和基站等传感器信息，为确保本应用处于关闭或后台运行状态下可正常接收到客户端推送的广播消息，本应用需使用(自启动)能力，将存在一定频率通过系统发送广播唤醒本应用自启动或关联启动行为，是因为实现功能及服务所必要的。您确认成功注册“星聊”帐号视为确认授权我们提取、公开及使用您的地理位置信息。如您需要终止向其他用户公开其地理位置信息，可随时自行设置为隐身状态）、日志信息（收集您对我们服务的详细使用情况，改善服务质量)、手机相册访问权限（应用于扫一扫获取相册图片和保存图片、发送图片、上传头像、更好头像的功能）、麦克风录音权限（应用于录制语音、发送语音消息的功能）、摄像头访问权限（应用于拍摄、拍照等功能)、通知权限（应用于接收消息提醒的功能),软件安装列表(应用于分享或文件打开查看),设备信息(应用于消息推送及账号登录设备信息管理),自启动(应用于app处于关闭或后台运行状态可正常接收到客户端推送的广播消息)。\n" +
            "开发者：星聊网络科技有限公司，联系方式：contact@mail.xingliao.example,如您需注销账号，请您点击我的-安全-注销账号\n" +
            "第三方SDK说明\n" +
            "为保障我们客户端的稳定运行、功能实现，使您能够使用和享受更多的服务及功能，我们的应用中会嵌入授权合作伙伴的SDK或其他类似的应用程序。我们会尽到审慎义务，对合作方获取信息的软件工具开发包（SDK）进行严格的安全监测，以保护数据安全。我们接入的第三方SDK主要服务于您以及其他的用户的需求，因此在满足新的服务需求及业务功能变更时，我们可能会调整我们接入的第三方SDK。我们会及时向您公开说明接入第三方SDK的最新情况。\n" +
            "\n" +
            "目前星聊App接入的第三方SDK列明如下：\n" +
            "地图SDK 开发者:高德软件有限公司\n" +
            "功能：在特定场景下未用户展示地图信息\n" +
            "收集个人信息类型：设备标识符（IMEI、Android ID、MEID、IMSI、硬件序列号、BSSID、SSID、MCC及MNC）、设备MAC地址、位置信息、存储信息、方向传感器信息、RSSI\n" +
            "隐私链接：https://lbs.amap.com/pages/privacy/\n" +
            "定位SDK 开发者:高德软件有限公司\n" +
            "功能：在特定场景下为用户提供定位功能\n" +
            "收集个人信息类型：设备标识符（IMEI、Android ID、MEID、IMSI、硬件序列号、BSSID、SSID、MCC及MNC）、设备MAC地址、位置信息、存储信息、方向传感器信息、RSSI\n" +
            "隐私链接：https://lbs.amap.com/pages/privacy/\n" +
            "小米推送 开发者:北京小米移动软件有限公司\n" +
            "功能：用于向小米手机用户推送消息\n" +
            "收集个人信息类型：设备标识符（IMEI、MEID、Android ID、OAID）、应用列表、存储信息\n" +
            "隐私链接：https://dev.mi.com/console/doc/detail?pId=1822\n" +
            "极光推送 - JPush SDK - Android 开发者:深圳市和讯华谷信息技术有限公司\n" +
            "功能：用于向用户推送消息\n" +
            "收集个人信息类型：设备标识符（包括Android ID、GAID、OAID、UAID、AAID、IDFA、Boot ID）、设备硬件信息（包括设备型号、设备屏幕分辨率、设备硬件制造商、设备产品名称、设备存储空间）、操作系统信息（包括操作系统版本、系统名称、系统语言）、应用列表、网络信息（包括网络类型、运营商信息、IP地址、DHCP、WIFI状态信息）、设备标识符（包括IMEI、MAC、IMSI））、网络信息（包括SSID、BSSID、WiFi列表信息、SIM卡状态）\n" +
            "隐私链接：https://www.jiguang.cn/license/privacy\n" +
            "腾讯浏览服务 X5 网页引擎 SDK 开发者:深圳市腾讯计算机系统有限公司\n" +
            "功能：用于优化内嵌网页的浏览效果\n" +
            "收集个人信息类型：设备标识符（IMEI、MEID、Android ID、OAID）\n" +
            "隐私链接：https://rule.tencent.com/rule/preview/1c4e2b4b-d0f6-4a75-a5c6-1cfce00a390d\n" +
            "视频 3.x SDK 开发者:上海兆言网络科技有限公司\n" +
            "功能：用于用户之间的实时音视频 确保产品服务在不同设备上的兼容性\n" +
            "收集个人信息类型：设备品牌,设备型号,操作系统版本,cpu信息,内存使用情况，电池电量信息,屏幕分辨率\n" +
            "隐私链接：https://www.shengwang.cn/SDK-privacy-policy/\n" +
            "语音听写（流式版） 开发者:科大讯飞股份有限公司\n" +
            "功能：用于在线语音听写\n" +
            "收集个人信息类型：收集个人信息类型：设备号（IMEI号）、设备码（IMSI码）、IP地址、Android ID\n" +
            "隐私链接：https://www.xfyun.cn/doc/asr/voicedictation/online_iat_sdkprivacy.html\n" +
            "音频 3.x SDK 开发者:上海兆言网络科技有限公司\n" +
            "功能：用于用户之间的实时音视频 确保产品服务在不同设备上的兼容性\n" +
            "收集个人信息类型：设备品牌,设备型号,操作系统版本,cpu信息,内存使用情况，电池电量信息,屏幕分辨率\n" +
            "隐私链接：https://www.shengwang.cn/SDK-privacy-policy/\n" +
            "音频能力 开发者:华为软件技术有限公司\n" +
            "功能：用于增强音频体验能力\n" +
            "收集个人信息类型：设备信息\n" +
            "隐私链接：https://developer.huawei.com/consumer/cn/doc/development/Media-Guides/audiokit-sdk-data-security-00000020230918001\n"+
                               "OPUSH SDK 开发者：广东欢太科技有限公司\n" +
            "收集个人信息类型：应用基本信息（MCS应用包名、应用版本号、OPUSH SDK版本号），应用包名，应用内设备标识符（RegistraterID、appKey、appSecret）。\n" +
            "功能：用于向OPPO手机用户推送消息\n" +
            "隐私链接：https://open.oppomobile.com/documentation/page/info?id=11228\n" +
                               "华为推送SDK 开发者：华为软件技术有限公司\n" +
            "收集个人信息类型：应用信息（应用基本信息），设备信息（设备型号、操作系统、系统设置），网络信息（网络信息、运营商信息、SSID、IP地址）。\n" +
            "功能：用于向华为手机用户推送消息\n" +
            "隐私链接：https://developer.huawei.com/consumer/cn/doc/HMSCore-Guides/sdk-data-security-0000001050042177\n" +
                               "vivo推送SDK 开发者：维沃移动通信有限公司\n" +
            "收集个人信息类型：应用基本信息、应用内设备标识符、设备的硬件信息、系统基本信息。\n" +
            "功能：用于向vivo手机用户推送消息\n" +
            "隐私链接：https://dev.vivo.com.cn/documentCenter/doc/878\n" +
                               "荣耀推送SDK 开发者：深圳荣耀软件技术有限公司\n" +
            "收集个人信息类型：设备信息、应用信息、设备标识符（AAID、PushToken）、APPID、应用包名。\n" +
            "功能：用于向荣耀手机用户推送消息\n" +
            "隐私链接：https://developer.honor.com/cn/docs/11002/guides/sdk-data-security\n" +
            "我们会对授权合作伙伴获取有关信息的应用程序接口（API）、软件工具开发包（SDK）进行严格的安全检测，并与授权合作伙伴约定严格的数据保护措施，令其按照本政策以及其他任何相关的保密和安全措施来处理个人信息。\n"+
            "更新日期：2026-01-06";


    /**
     * Fills both text views and wires the two buttons once the popup's layout is in place.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView)findViewById(R.id.content_text)).setText(pricy_content);
        TextView content2Text=(TextView)findViewById(R.id.content_text_1);
        // LinkMovementMethod is what lets taps reach the click spans set below; without it the two
        // titles are drawn in color but do nothing when tapped.
        content2Text.setMovementMethod(new LinkMovementMethod());
        // 设置可点击的文本
        content2Text.setText(ComplexSpannableStringUtils.getBuilder("如您同意")
                .append( String.format("《星聊隐私政策》")).setForegroundColor( ContextCompat.getColor(getContext(), R.color.login_btn_bg_color)).setClickSpan(new NoRefCopySpan(new View.OnClickListener() {
                    // First click target: tapping the policy title opens the privacy page in an
                    // external app through openSystemBrowser. Keep each setForegroundColor and
                    // setClickSpan call directly after the append of the title it belongs to,
                    // since the chain relies on that order.
                    @Override
                    public void onClick(View v) {
                        // 打开外部浏览器
                        openSystemBrowser(getContext(), "http://privacy.xingliao.example");
                    }
                }))
                .append("和")
                .append( String.format("《第三方SDK使用信息说明》")).setForegroundColor( ContextCompat.getColor(getContext(), R.color.login_btn_bg_color))
                .setClickSpan(new NoRefCopySpan(new View.OnClickListener() {
                    // Second click target, following the same pattern as the first, opens the SDK
                    // terms page.
                    @Override
                    public void onClick(View v) {
                        // 打开外部浏览器
                        openSystemBrowser(getContext(), "http://terms.xingliao.example");
                    }
                }))
                .append("请点击“同意”开始使用我们的产品和服务，我们尽全力保护您的个人信息安全")
                .create());


        // Cancel path: notifies the caller first, then closes the popup; the popup still closes
        // when no callback was supplied.
        findViewById(R.id.cancleBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback!=null){
                    mCallback.onCancleClick();
                }
                dismiss();
            }
        });
        // OK path mirrors cancel but calls onOkClick instead. Neither button records the choice in
        // this class, so keeping the consent is up to the callback.
        findViewById(R.id.okBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback!=null){
                    mCallback.onOkClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Layout resource inflated as the popup body. It must contain content_text, content_text_1,
     * cancleBtn and okBtn, or the lookups in onCreate return null and the calls on them fail.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_privacy_dialog;
    }
}
