/*
 * Decides which data binding class to build for a layout, and answers the lookups a data binding
 * mapper must serve. getDataBinder turns an Android layout resource id into a local number from 1
 * to 151 through a static sparse table and requires the root view to carry a tag. The number then
 * picks one of four helper methods, each a switch over at most fifty layouts, which builds the
 * matching BindingImpl only when the tag string matches exactly. getLayoutId maps a tag string
 * back to a resource id, convertBrIdToString names six variable ids, and collectDependencies lists
 * four further mappers.
 */
package com.ja.openchat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.databinding.ActivityAccountSecurityBindingImpl;
import com.ja.openchat.databinding.ActivityAddContactBindingImpl;
import com.ja.openchat.databinding.ActivityBlockedUserListBindingImpl;
import com.ja.openchat.databinding.ActivityC2cCallBindingImpl;
import com.ja.openchat.databinding.ActivityChatBindingImpl;
import com.ja.openchat.databinding.ActivityChooseBackgroundBindingImpl;
import com.ja.openchat.databinding.ActivityChooseLocationBindingImpl;
import com.ja.openchat.databinding.ActivityCircleDetailBindingImpl;
import com.ja.openchat.databinding.ActivityCircleHomeBindingImpl;
import com.ja.openchat.databinding.ActivityCircleReplyBindingImpl;
import com.ja.openchat.databinding.ActivityCircleSettingUserListBindingImpl;
import com.ja.openchat.databinding.ActivityCircleTopicBindingImpl;
import com.ja.openchat.databinding.ActivityCircleVerticalBindingImpl;
import com.ja.openchat.databinding.ActivityContactBindingImpl;
import com.ja.openchat.databinding.ActivityContactChatMediaBindingImpl;
import com.ja.openchat.databinding.ActivityContactChatSettingsBindingImpl;
import com.ja.openchat.databinding.ActivityContactChooseBindingImpl;
import com.ja.openchat.databinding.ActivityContactDetailNewBindingImpl;
import com.ja.openchat.databinding.ActivityContactDetailSingleBindingImpl;
import com.ja.openchat.databinding.ActivityEditGroupChatBindingImpl;
import com.ja.openchat.databinding.ActivityEditGroupManagerBindingImpl;
import com.ja.openchat.databinding.ActivityEditUserProfileBindingImpl;
import com.ja.openchat.databinding.ActivityFileDisplayBindingImpl;
import com.ja.openchat.databinding.ActivityForwardBindingImpl;
import com.ja.openchat.databinding.ActivityGroupChatMediaBindingImpl;
import com.ja.openchat.databinding.ActivityGroupChatSettingsNewBindingImpl;
import com.ja.openchat.databinding.ActivityGroupChatSettingsSingleBindingImpl;
import com.ja.openchat.databinding.ActivityGroupContactBindingImpl;
import com.ja.openchat.databinding.ActivityGroupInviteLinkBindingImpl;
import com.ja.openchat.databinding.ActivityGroupManagerBindingImpl;
import com.ja.openchat.databinding.ActivityGroupRestrictedListBindingImpl;
import com.ja.openchat.databinding.ActivityGroupSendBindingImpl;
import com.ja.openchat.databinding.ActivityGroupsMembersChooseBindingImpl;
import com.ja.openchat.databinding.ActivityHistoryChatSearchBindingImpl;
import com.ja.openchat.databinding.ActivityLatestCallBindingImpl;
import com.ja.openchat.databinding.ActivityLocationBindingImpl;
import com.ja.openchat.databinding.ActivityLoginBindingImpl;
import com.ja.openchat.databinding.ActivityLoginByPcBindingImpl;
import com.ja.openchat.databinding.ActivityLoginDevicesBindingImpl;
import com.ja.openchat.databinding.ActivityLogoutDeviceBindingImpl;
import com.ja.openchat.databinding.ActivityMainBindingImpl;
import com.ja.openchat.databinding.ActivityMemoryDosageBindingImpl;
import com.ja.openchat.databinding.ActivityMmPreviewBindingImpl;
import com.ja.openchat.databinding.ActivityMmPreviewCircleBindingImpl;
import com.ja.openchat.databinding.ActivityModifyFieldBindingImpl;
import com.ja.openchat.databinding.ActivityMoreMemberBindingImpl;
import com.ja.openchat.databinding.ActivityPostCircleBindingImpl;
import com.ja.openchat.databinding.ActivityPostRedPacketBindingImpl;
import com.ja.openchat.databinding.ActivityPricyAndPermissionBindingImpl;
import com.ja.openchat.databinding.ActivityPublicChatSearchBindingImpl;
import com.ja.openchat.databinding.ActivityRedPacketDetailBindingImpl;
import com.ja.openchat.databinding.ActivityRedPacketRecordBindingImpl;
import com.ja.openchat.databinding.ActivityRemoveCircleSettingUsersBindingImpl;
import com.ja.openchat.databinding.ActivityScanBindingImpl;
import com.ja.openchat.databinding.ActivitySettingBackgoundBindingImpl;
import com.ja.openchat.databinding.ActivityShowLocationBindingImpl;
import com.ja.openchat.databinding.ActivitySplashBindingImpl;
import com.ja.openchat.databinding.ActivityTransferMoneyBindingImpl;
import com.ja.openchat.databinding.ActivityTransferMoneyDetailBindingImpl;
import com.ja.openchat.databinding.ActivityUseMobileNetworkBindingImpl;
import com.ja.openchat.databinding.ActivityUserTagsBindingImpl;
import com.ja.openchat.databinding.ActivityWhoLookBindingImpl;
import com.ja.openchat.databinding.CommonProblemBindingImpl;
import com.ja.openchat.databinding.DialogGroupSendViewBindingImpl;
import com.ja.openchat.databinding.DynamicDetailsHeadViewBindingImpl;
import com.ja.openchat.databinding.FragmentAboutBindingImpl;
import com.ja.openchat.databinding.FragmentAddContactBindingImpl;
import com.ja.openchat.databinding.FragmentBasePagerBindingImpl;
import com.ja.openchat.databinding.FragmentBasePagerGoChatCircleBindingImpl;
import com.ja.openchat.databinding.FragmentBasePagerNearbyBindingImpl;
import com.ja.openchat.databinding.FragmentChatSearchPageBindingImpl;
import com.ja.openchat.databinding.FragmentCollectionRecordBindingImpl;
import com.ja.openchat.databinding.FragmentCommonSetBindingImpl;
import com.ja.openchat.databinding.FragmentContactBindingImpl;
import com.ja.openchat.databinding.FragmentContactDetailListBindingImpl;
import com.ja.openchat.databinding.FragmentContactListBindingImpl;
import com.ja.openchat.databinding.FragmentContactNewBindingImpl;
import com.ja.openchat.databinding.FragmentDataStorageBindingImpl;
import com.ja.openchat.databinding.FragmentDynamicDetailsBindingImpl;
import com.ja.openchat.databinding.FragmentEditUserHomePageBindingImpl;
import com.ja.openchat.databinding.FragmentExploreBindingImpl;
import com.ja.openchat.databinding.FragmentExpressionStoreBindingImpl;
import com.ja.openchat.databinding.FragmentExpressionStoreDetailBindingImpl;
import com.ja.openchat.databinding.FragmentFoundBindingImpl;
import com.ja.openchat.databinding.FragmentGoChatCircleHotBindingImpl;
import com.ja.openchat.databinding.FragmentGroupListBindingImpl;
import com.ja.openchat.databinding.FragmentGroupListChildBindingImpl;
import com.ja.openchat.databinding.FragmentListBindingImpl;
import com.ja.openchat.databinding.FragmentLoginByPhoneBindingImpl;
import com.ja.openchat.databinding.FragmentLoginPasswordBindingImpl;
import com.ja.openchat.databinding.FragmentLoginPhoneCodeBindingImpl;
import com.ja.openchat.databinding.FragmentMeBindingImpl;
import com.ja.openchat.databinding.FragmentMessageBindingImpl;
import com.ja.openchat.databinding.FragmentMobileContactHomeBindingImpl;
import com.ja.openchat.databinding.FragmentMyAlbumBindingImpl;
import com.ja.openchat.databinding.FragmentMyFollowBindingImpl;
import com.ja.openchat.databinding.FragmentMyFollowPagerBindingImpl;
import com.ja.openchat.databinding.FragmentNearbyBindingImpl;
import com.ja.openchat.databinding.FragmentNotificationSoundSetBindingImpl;
import com.ja.openchat.databinding.FragmentOpenchatCirclePublishBindingImpl;
import com.ja.openchat.databinding.FragmentPaymentReceivedCodeBindingImpl;
import com.ja.openchat.databinding.FragmentPersonalDataBindingImpl;
import com.ja.openchat.databinding.FragmentPersonalInformationBindingImpl;
import com.ja.openchat.databinding.FragmentPhoneCodeBindingImpl;
import com.ja.openchat.databinding.FragmentPublicChatSearchBindingImpl;
import com.ja.openchat.databinding.FragmentQrCodeBindingImpl;
import com.ja.openchat.databinding.FragmentReceivedCodeBindingImpl;
import com.ja.openchat.databinding.FragmentRechargeBindingImpl;
import com.ja.openchat.databinding.FragmentRechargeSuccessBindingImpl;
import com.ja.openchat.databinding.FragmentRecordBindingImpl;
import com.ja.openchat.databinding.FragmentRedPacketRecordBindingImpl;
import com.ja.openchat.databinding.FragmentRegisterBindingImpl;
import com.ja.openchat.databinding.FragmentSayHelloBindingImpl;
import com.ja.openchat.databinding.FragmentSetAliWechatPayAccountBindingImpl;
import com.ja.openchat.databinding.FragmentSetBankCardAccountBindingImpl;
import com.ja.openchat.databinding.FragmentSetBindingImpl;
import com.ja.openchat.databinding.FragmentSetNickNameBindingImpl;
import com.ja.openchat.databinding.FragmentSetPayPwdBindingImpl;
import com.ja.openchat.databinding.FragmentSetPayPwdByPhoneCodeBindingImpl;
import com.ja.openchat.databinding.FragmentSetPayPwdConfirmBindingImpl;
import com.ja.openchat.databinding.FragmentSetPayPwdOldBindingImpl;
import com.ja.openchat.databinding.FragmentSetPwdBindingImpl;
import com.ja.openchat.databinding.FragmentSetPwdSuccessBindingImpl;
import com.ja.openchat.databinding.FragmentToolbarBindingImpl;
import com.ja.openchat.databinding.FragmentTransactionRecordBindingImpl;
import com.ja.openchat.databinding.FragmentWalletBindingImpl;
import com.ja.openchat.databinding.FragmentWithdrawalAccountBindingImpl;
import com.ja.openchat.databinding.FragmentWithdrawalBindingImpl;
import com.ja.openchat.databinding.ItemExpressionStoreBindingImpl;
import com.ja.openchat.databinding.ItemExpressionStoreDetailBindingImpl;
import com.ja.openchat.databinding.ItemGoChatCircleHotBindingImpl;
import com.ja.openchat.databinding.ItemMultiCollectionRecordBottomBindingImpl;
import com.ja.openchat.databinding.ItemMultiCollectionRecordMiddleBindingImpl;
import com.ja.openchat.databinding.ItemMultiCollectionRecordMonthBindingImpl;
import com.ja.openchat.databinding.ItemMultiCollectionRecordTopBindingImpl;
import com.ja.openchat.databinding.ItemMultiEmptyBindingImpl;
import com.ja.openchat.databinding.ItemMultiEmptyWrapBindingImpl;
import com.ja.openchat.databinding.ItemMultiFoundBindingImpl;
import com.ja.openchat.databinding.ItemMultiMyImageAddAtBindingImpl;
import com.ja.openchat.databinding.ItemMultiMyImageAddBindingImpl;
import com.ja.openchat.databinding.ItemMultiMyImagePublishAtBindingImpl;
import com.ja.openchat.databinding.ItemMultiMyImagePublishBindingImpl;
import com.ja.openchat.databinding.ItemMultiRedpacketRecordMiddleBindingImpl;
import com.ja.openchat.databinding.ItemMultiRedpacketRecordTopBindingImpl;
import com.ja.openchat.databinding.ItemMyAlbumBindingImpl;
import com.ja.openchat.databinding.ItemMyFollowBindingImpl;
import com.ja.openchat.databinding.ItemNearbyBindingImpl;
import com.ja.openchat.databinding.ItemPersonInformationBindingImpl;
import com.ja.openchat.databinding.LayoutHistorySearchBindingImpl;
import com.ja.openchat.databinding.ToolbarBindingImpl;
import com.ja.openchat.databinding.TopnavigationbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields. Every answer comes from static tables that are filled once in static
 * initializers, so any number of instances give identical results. In this class the tables are
 * written only while their class initializes, which the JVM runs once under a lock. Three things
 * must agree for each layout: its local-number constant with its entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, its switch case in the helper chosen by (number - 1) / 50, and its
 * tag entry in InnerLayoutIdLookup. If any one is absent, that layout either yields null from
 * getDataBinder or is unknown to getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats 0 as "not handled here". A layout given 0 could never be reached, since
   * the > 0 test rejects it before any switch runs. The numbers run from 1 to 151 with no gaps,
   * and the block arithmetic relies on that. For this first layout, (1 - 1) / 50 = 0, so its case
   * belongs in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 1;

  private static final int LAYOUT_ACTIVITYADDCONTACT = 2;

  private static final int LAYOUT_ACTIVITYBLOCKEDUSERLIST = 3;

  private static final int LAYOUT_ACTIVITYC2CCALL = 4;

  private static final int LAYOUT_ACTIVITYCHAT = 5;

  private static final int LAYOUT_ACTIVITYCHOOSEBACKGROUND = 6;

  private static final int LAYOUT_ACTIVITYCHOOSELOCATION = 7;

  private static final int LAYOUT_ACTIVITYCIRCLEDETAIL = 8;

  private static final int LAYOUT_ACTIVITYCIRCLEHOME = 9;

  private static final int LAYOUT_ACTIVITYCIRCLEREPLY = 10;

  private static final int LAYOUT_ACTIVITYCIRCLESETTINGUSERLIST = 11;

  private static final int LAYOUT_ACTIVITYCIRCLETOPIC = 12;

  private static final int LAYOUT_ACTIVITYCIRCLEVERTICAL = 13;

  private static final int LAYOUT_ACTIVITYCONTACT = 14;

  private static final int LAYOUT_ACTIVITYCONTACTCHATMEDIA = 15;

  private static final int LAYOUT_ACTIVITYCONTACTCHATSETTINGS = 16;

  private static final int LAYOUT_ACTIVITYCONTACTCHOOSE = 17;

  private static final int LAYOUT_ACTIVITYCONTACTDETAILNEW = 18;

  private static final int LAYOUT_ACTIVITYCONTACTDETAILSINGLE = 19;

  private static final int LAYOUT_ACTIVITYEDITGROUPCHAT = 20;

  private static final int LAYOUT_ACTIVITYEDITGROUPMANAGER = 21;

  private static final int LAYOUT_ACTIVITYEDITUSERPROFILE = 22;

  private static final int LAYOUT_ACTIVITYFILEDISPLAY = 23;

  private static final int LAYOUT_ACTIVITYFORWARD = 24;

  private static final int LAYOUT_ACTIVITYGROUPCHATMEDIA = 25;

  private static final int LAYOUT_ACTIVITYGROUPCHATSETTINGSNEW = 26;

  private static final int LAYOUT_ACTIVITYGROUPCHATSETTINGSSINGLE = 27;

  private static final int LAYOUT_ACTIVITYGROUPCONTACT = 28;

  private static final int LAYOUT_ACTIVITYGROUPINVITELINK = 29;

  private static final int LAYOUT_ACTIVITYGROUPMANAGER = 30;

  private static final int LAYOUT_ACTIVITYGROUPRESTRICTEDLIST = 31;

  private static final int LAYOUT_ACTIVITYGROUPSEND = 32;

  private static final int LAYOUT_ACTIVITYGROUPSMEMBERSCHOOSE = 33;

  private static final int LAYOUT_ACTIVITYHISTORYCHATSEARCH = 34;

  private static final int LAYOUT_ACTIVITYLATESTCALL = 35;

  private static final int LAYOUT_ACTIVITYLOCATION = 36;

  private static final int LAYOUT_ACTIVITYLOGIN = 37;

  private static final int LAYOUT_ACTIVITYLOGINBYPC = 38;

  private static final int LAYOUT_ACTIVITYLOGINDEVICES = 39;

  private static final int LAYOUT_ACTIVITYLOGOUTDEVICE = 40;

  private static final int LAYOUT_ACTIVITYMAIN = 41;

  private static final int LAYOUT_ACTIVITYMEMORYDOSAGE = 42;

  private static final int LAYOUT_ACTIVITYMMPREVIEW = 43;

  private static final int LAYOUT_ACTIVITYMMPREVIEWCIRCLE = 44;

  private static final int LAYOUT_ACTIVITYMODIFYFIELD = 45;

  private static final int LAYOUT_ACTIVITYMOREMEMBER = 46;

  private static final int LAYOUT_ACTIVITYPOSTCIRCLE = 47;

  private static final int LAYOUT_ACTIVITYPOSTREDPACKET = 48;

  private static final int LAYOUT_ACTIVITYPRICYANDPERMISSION = 49;

  /**
   * Value 50 is the last number the first helper takes, because (50 - 1) / 50 = 49 / 50 = 0 in
   * integer division. A layout numbered 51 or higher cannot be served from
   * internalGetViewDataBinding0 whatever its name. Putting its case there would make getDataBinder
   * route it to a helper without that case, and the call would return null.
   */
  private static final int LAYOUT_ACTIVITYPUBLICCHATSEARCH = 50;

  /**
   * Number 51 opens the second block: (51 - 1) / 50 = 1 routes it to internalGetViewDataBinding1.
   * The numbers follow the alphabetical order of the layout names, but only the block arithmetic
   * depends on the values. Appending a new layout as 152 leaves every existing number and block
   * unchanged. Inserting it in name order instead renumbers every later layout, so the layouts
   * that now sit at 50, 100 and 150 each move across a block boundary, and their cases must move
   * with them.
   */
  private static final int LAYOUT_ACTIVITYREDPACKETDETAIL = 51;

  private static final int LAYOUT_ACTIVITYREDPACKETRECORD = 52;

  private static final int LAYOUT_ACTIVITYREMOVECIRCLESETTINGUSERS = 53;

  private static final int LAYOUT_ACTIVITYSCAN = 54;

  private static final int LAYOUT_ACTIVITYSETTINGBACKGOUND = 55;

  private static final int LAYOUT_ACTIVITYSHOWLOCATION = 56;

  private static final int LAYOUT_ACTIVITYSPLASH = 57;

  private static final int LAYOUT_ACTIVITYTRANSFERMONEY = 58;

  private static final int LAYOUT_ACTIVITYTRANSFERMONEYDETAIL = 59;

  private static final int LAYOUT_ACTIVITYUSEMOBILENETWORK = 60;

  private static final int LAYOUT_ACTIVITYUSERTAGS = 61;

  private static final int LAYOUT_ACTIVITYWHOLOOK = 62;

  /**
   * From 63 on, the names no longer start with activity_. The prefix plays no part in dispatch:
   * only the number decides the block, and only the exact tag decides whether the binding is
   * built. common_problem (63), dialog_group_send_view (64) and dynamic_details_head_view (65) are
   * handled exactly like the activity layouts before them.
   */
  private static final int LAYOUT_COMMONPROBLEM = 63;

  private static final int LAYOUT_DIALOGGROUPSENDVIEW = 64;

  private static final int LAYOUT_DYNAMICDETAILSHEADVIEW = 65;

  private static final int LAYOUT_FRAGMENTABOUT = 66;

  private static final int LAYOUT_FRAGMENTADDCONTACT = 67;

  private static final int LAYOUT_FRAGMENTBASEPAGER = 68;

  private static final int LAYOUT_FRAGMENTBASEPAGERGOCHATCIRCLE = 69;

  private static final int LAYOUT_FRAGMENTBASEPAGERNEARBY = 70;

  private static final int LAYOUT_FRAGMENTCHATSEARCHPAGE = 71;

  private static final int LAYOUT_FRAGMENTCOLLECTIONRECORD = 72;

  private static final int LAYOUT_FRAGMENTCOMMONSET = 73;

  private static final int LAYOUT_FRAGMENTCONTACT = 74;

  private static final int LAYOUT_FRAGMENTCONTACTDETAILLIST = 75;

  private static final int LAYOUT_FRAGMENTCONTACTLIST = 76;

  private static final int LAYOUT_FRAGMENTCONTACTNEW = 77;

  private static final int LAYOUT_FRAGMENTDATASTORAGE = 78;

  private static final int LAYOUT_FRAGMENTDYNAMICDETAILS = 79;

  private static final int LAYOUT_FRAGMENTEDITUSERHOMEPAGE = 80;

  private static final int LAYOUT_FRAGMENTEXPLORE = 81;

  private static final int LAYOUT_FRAGMENTEXPRESSIONSTORE = 82;

  private static final int LAYOUT_FRAGMENTEXPRESSIONSTOREDETAIL = 83;

  private static final int LAYOUT_FRAGMENTFOUND = 84;

  private static final int LAYOUT_FRAGMENTGOCHATCIRCLEHOT = 85;

  private static final int LAYOUT_FRAGMENTGROUPLIST = 86;

  private static final int LAYOUT_FRAGMENTGROUPLISTCHILD = 87;

  private static final int LAYOUT_FRAGMENTLIST = 88;

  private static final int LAYOUT_FRAGMENTLOGINBYPHONE = 89;

  private static final int LAYOUT_FRAGMENTLOGINPASSWORD = 90;

  private static final int LAYOUT_FRAGMENTLOGINPHONECODE = 91;

  private static final int LAYOUT_FRAGMENTME = 92;

  private static final int LAYOUT_FRAGMENTMESSAGE = 93;

  private static final int LAYOUT_FRAGMENTMOBILECONTACTHOME = 94;

  private static final int LAYOUT_FRAGMENTMYALBUM = 95;

  private static final int LAYOUT_FRAGMENTMYFOLLOW = 96;

  private static final int LAYOUT_FRAGMENTMYFOLLOWPAGER = 97;

  private static final int LAYOUT_FRAGMENTNEARBY = 98;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSOUNDSET = 99;

  /**
   * Number 100 is the top of the second block, since (100 - 1) / 50 = 99 / 50 = 1. The case for
   * fragment_openchat_circle_publish is therefore the final case of internalGetViewDataBinding1.
   * The value must stay at or below 100 for as long as that case sits in the second helper.
   */
  private static final int LAYOUT_FRAGMENTOPENCHATCIRCLEPUBLISH = 100;

  /**
   * Number 101 starts the third block: (101 - 1) / 50 = 2, so fragment_payment_received_code and
   * every layout up to 150 is built in internalGetViewDataBinding2. These numbers carry no meaning
   * beyond ordering and block choice. They are private, and no method returns one. getLayoutId
   * returns resource ids and getDataBinder returns bindings, so they can be renumbered freely as
   * long as the three tables stay consistent.
   */
  private static final int LAYOUT_FRAGMENTPAYMENTRECEIVEDCODE = 101;

  private static final int LAYOUT_FRAGMENTPERSONALDATA = 102;

  private static final int LAYOUT_FRAGMENTPERSONALINFORMATION = 103;

  private static final int LAYOUT_FRAGMENTPHONECODE = 104;

  private static final int LAYOUT_FRAGMENTPUBLICCHATSEARCH = 105;

  private static final int LAYOUT_FRAGMENTQRCODE = 106;

  private static final int LAYOUT_FRAGMENTRECEIVEDCODE = 107;

  private static final int LAYOUT_FRAGMENTRECHARGE = 108;

  private static final int LAYOUT_FRAGMENTRECHARGESUCCESS = 109;

  private static final int LAYOUT_FRAGMENTRECORD = 110;

  private static final int LAYOUT_FRAGMENTREDPACKETRECORD = 111;

  private static final int LAYOUT_FRAGMENTREGISTER = 112;

  private static final int LAYOUT_FRAGMENTSAYHELLO = 113;

  private static final int LAYOUT_FRAGMENTSET = 114;

  private static final int LAYOUT_FRAGMENTSETALIWECHATPAYACCOUNT = 115;

  private static final int LAYOUT_FRAGMENTSETBANKCARDACCOUNT = 116;

  private static final int LAYOUT_FRAGMENTSETNICKNAME = 117;

  private static final int LAYOUT_FRAGMENTSETPAYPWD = 118;

  private static final int LAYOUT_FRAGMENTSETPAYPWDBYPHONECODE = 119;

  private static final int LAYOUT_FRAGMENTSETPAYPWDCONFIRM = 120;

  private static final int LAYOUT_FRAGMENTSETPAYPWDOLD = 121;

  private static final int LAYOUT_FRAGMENTSETPWD = 122;

  private static final int LAYOUT_FRAGMENTSETPWDSUCCESS = 123;

  private static final int LAYOUT_FRAGMENTTOOLBAR = 124;

  private static final int LAYOUT_FRAGMENTTRANSACTIONRECORD = 125;

  private static final int LAYOUT_FRAGMENTWALLET = 126;

  private static final int LAYOUT_FRAGMENTWITHDRAWAL = 127;

  private static final int LAYOUT_FRAGMENTWITHDRAWALACCOUNT = 128;

  /**
   * Layouts named item_ start at 129 and run to 148. They use the same tag rule as screens and
   * fragments, so from this class's view an item layout differs from any other only in its number,
   * its tag string and its binding class.
   */
  private static final int LAYOUT_ITEMEXPRESSIONSTORE = 129;

  private static final int LAYOUT_ITEMEXPRESSIONSTOREDETAIL = 130;

  private static final int LAYOUT_ITEMGOCHATCIRCLEHOT = 131;

  private static final int LAYOUT_ITEMMULTICOLLECTIONRECORDBOTTOM = 132;

  private static final int LAYOUT_ITEMMULTICOLLECTIONRECORDMIDDLE = 133;

  private static final int LAYOUT_ITEMMULTICOLLECTIONRECORDMONTH = 134;

  private static final int LAYOUT_ITEMMULTICOLLECTIONRECORDTOP = 135;

  private static final int LAYOUT_ITEMMULTIEMPTY = 136;

  private static final int LAYOUT_ITEMMULTIEMPTYWRAP = 137;

  private static final int LAYOUT_ITEMMULTIFOUND = 138;

  private static final int LAYOUT_ITEMMULTIMYIMAGEADD = 139;

  private static final int LAYOUT_ITEMMULTIMYIMAGEADDAT = 140;

  private static final int LAYOUT_ITEMMULTIMYIMAGEPUBLISH = 141;

  private static final int LAYOUT_ITEMMULTIMYIMAGEPUBLISHAT = 142;

  private static final int LAYOUT_ITEMMULTIREDPACKETRECORDMIDDLE = 143;

  private static final int LAYOUT_ITEMMULTIREDPACKETRECORDTOP = 144;

  private static final int LAYOUT_ITEMMYALBUM = 145;

  private static final int LAYOUT_ITEMMYFOLLOW = 146;

  private static final int LAYOUT_ITEMNEARBY = 147;

  private static final int LAYOUT_ITEMPERSONINFORMATION = 148;

  private static final int LAYOUT_LAYOUTHISTORYSEARCH = 149;

  /**
   * Number 150 is the last value the third helper accepts, because (150 - 1) / 50 = 149 / 50 = 2.
   * The toolbar case is therefore the final case in internalGetViewDataBinding2, and adding any
   * layout after this point needs the fourth helper.
   */
  private static final int LAYOUT_TOOLBAR = 150;

  /**
   * Number 151 is the only member of the fourth block: (151 - 1) / 50 = 3.
   * internalGetViewDataBinding3 covers numbers 151 to 200, so new layouts appended as 152, 153 and
   * so on belong in that switch until it also holds fifty cases. At 201, (201 - 1) / 50 = 4 would
   * need a fifth helper and a new case in getDataBinder's dispatch.
   */
  private static final int LAYOUT_TOPNAVIGATIONBAR = 151;

  /**
   * Maps a layout resource id from R.layout to the local number declared above. Its initial
   * capacity of 151 equals the number of puts in the static block below, so the array does not
   * have to grow while it is filled. getDataBinder depends on get returning 0 for any resource id
   * not put here, and that 0 is what marks a layout as outside this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(151);

  static {
    // Each put pairs one resource id with one local number. Android gives distinct layout
    // resources distinct ids, so no put overwrites an earlier one. If two keys were ever equal,
    // SparseIntArray.put would keep only the later value, and the earlier layout would reach the
    // wrong switch case and fail its tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_contact, LAYOUT_ACTIVITYADDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blocked_user_list, LAYOUT_ACTIVITYBLOCKEDUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_c2c_call, LAYOUT_ACTIVITYC2CCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_background, LAYOUT_ACTIVITYCHOOSEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_location, LAYOUT_ACTIVITYCHOOSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_detail, LAYOUT_ACTIVITYCIRCLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_home, LAYOUT_ACTIVITYCIRCLEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_reply, LAYOUT_ACTIVITYCIRCLEREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_setting_user_list, LAYOUT_ACTIVITYCIRCLESETTINGUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_topic, LAYOUT_ACTIVITYCIRCLETOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_vertical, LAYOUT_ACTIVITYCIRCLEVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_chat_media, LAYOUT_ACTIVITYCONTACTCHATMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_chat_settings, LAYOUT_ACTIVITYCONTACTCHATSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_choose, LAYOUT_ACTIVITYCONTACTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_detail_new, LAYOUT_ACTIVITYCONTACTDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_detail_single, LAYOUT_ACTIVITYCONTACTDETAILSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_group_chat, LAYOUT_ACTIVITYEDITGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_group_manager, LAYOUT_ACTIVITYEDITGROUPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user_profile, LAYOUT_ACTIVITYEDITUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_display, LAYOUT_ACTIVITYFILEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forward, LAYOUT_ACTIVITYFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_chat_media, LAYOUT_ACTIVITYGROUPCHATMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_chat_settings_new, LAYOUT_ACTIVITYGROUPCHATSETTINGSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_chat_settings_single, LAYOUT_ACTIVITYGROUPCHATSETTINGSSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_contact, LAYOUT_ACTIVITYGROUPCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_invite_link, LAYOUT_ACTIVITYGROUPINVITELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_manager, LAYOUT_ACTIVITYGROUPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_restricted_list, LAYOUT_ACTIVITYGROUPRESTRICTEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_send, LAYOUT_ACTIVITYGROUPSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_groups_members_choose, LAYOUT_ACTIVITYGROUPSMEMBERSCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_chat_search, LAYOUT_ACTIVITYHISTORYCHATSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_latest_call, LAYOUT_ACTIVITYLATESTCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location, LAYOUT_ACTIVITYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_by_pc, LAYOUT_ACTIVITYLOGINBYPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_devices, LAYOUT_ACTIVITYLOGINDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_device, LAYOUT_ACTIVITYLOGOUTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memory_dosage, LAYOUT_ACTIVITYMEMORYDOSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mm_preview, LAYOUT_ACTIVITYMMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mm_preview_circle, LAYOUT_ACTIVITYMMPREVIEWCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_field, LAYOUT_ACTIVITYMODIFYFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_member, LAYOUT_ACTIVITYMOREMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_circle, LAYOUT_ACTIVITYPOSTCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_red_packet, LAYOUT_ACTIVITYPOSTREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pricy_and_permission, LAYOUT_ACTIVITYPRICYANDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_public_chat_search, LAYOUT_ACTIVITYPUBLICCHATSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_red_packet_detail, LAYOUT_ACTIVITYREDPACKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_red_packet_record, LAYOUT_ACTIVITYREDPACKETRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remove_circle_setting_users, LAYOUT_ACTIVITYREMOVECIRCLESETTINGUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_backgound, LAYOUT_ACTIVITYSETTINGBACKGOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_location, LAYOUT_ACTIVITYSHOWLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_money, LAYOUT_ACTIVITYTRANSFERMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_money_detail, LAYOUT_ACTIVITYTRANSFERMONEYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_mobile_network, LAYOUT_ACTIVITYUSEMOBILENETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_tags, LAYOUT_ACTIVITYUSERTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_who_look, LAYOUT_ACTIVITYWHOLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_problem, LAYOUT_COMMONPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_group_send_view, LAYOUT_DIALOGGROUPSENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_details_head_view, LAYOUT_DYNAMICDETAILSHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_contact, LAYOUT_FRAGMENTADDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_pager, LAYOUT_FRAGMENTBASEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_pager_go_chat_circle, LAYOUT_FRAGMENTBASEPAGERGOCHATCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_pager_nearby, LAYOUT_FRAGMENTBASEPAGERNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_search_page, LAYOUT_FRAGMENTCHATSEARCHPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_record, LAYOUT_FRAGMENTCOLLECTIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_set, LAYOUT_FRAGMENTCOMMONSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_detail_list, LAYOUT_FRAGMENTCONTACTDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_new, LAYOUT_FRAGMENTCONTACTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_storage, LAYOUT_FRAGMENTDATASTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_details, LAYOUT_FRAGMENTDYNAMICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_user_home_page, LAYOUT_FRAGMENTEDITUSERHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore, LAYOUT_FRAGMENTEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expression_store, LAYOUT_FRAGMENTEXPRESSIONSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expression_store_detail, LAYOUT_FRAGMENTEXPRESSIONSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_found, LAYOUT_FRAGMENTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_go_chat_circle_hot, LAYOUT_FRAGMENTGOCHATCIRCLEHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_list, LAYOUT_FRAGMENTGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_list_child, LAYOUT_FRAGMENTGROUPLISTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_by_phone, LAYOUT_FRAGMENTLOGINBYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_password, LAYOUT_FRAGMENTLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone_code, LAYOUT_FRAGMENTLOGINPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_contact_home, LAYOUT_FRAGMENTMOBILECONTACTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_album, LAYOUT_FRAGMENTMYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_follow, LAYOUT_FRAGMENTMYFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_follow_pager, LAYOUT_FRAGMENTMYFOLLOWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nearby, LAYOUT_FRAGMENTNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_sound_set, LAYOUT_FRAGMENTNOTIFICATIONSOUNDSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_openchat_circle_publish, LAYOUT_FRAGMENTOPENCHATCIRCLEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_received_code, LAYOUT_FRAGMENTPAYMENTRECEIVEDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_data, LAYOUT_FRAGMENTPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_information, LAYOUT_FRAGMENTPERSONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_code, LAYOUT_FRAGMENTPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_chat_search, LAYOUT_FRAGMENTPUBLICCHATSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code, LAYOUT_FRAGMENTQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_received_code, LAYOUT_FRAGMENTRECEIVEDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge, LAYOUT_FRAGMENTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge_success, LAYOUT_FRAGMENTRECHARGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_packet_record, LAYOUT_FRAGMENTREDPACKETRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_say_hello, LAYOUT_FRAGMENTSAYHELLO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set, LAYOUT_FRAGMENTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_ali_wechat_pay_account, LAYOUT_FRAGMENTSETALIWECHATPAYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_bank_card_account, LAYOUT_FRAGMENTSETBANKCARDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_nick_name, LAYOUT_FRAGMENTSETNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_pay_pwd, LAYOUT_FRAGMENTSETPAYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_pay_pwd_by_phone_code, LAYOUT_FRAGMENTSETPAYPWDBYPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_pay_pwd_confirm, LAYOUT_FRAGMENTSETPAYPWDCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_pay_pwd_old, LAYOUT_FRAGMENTSETPAYPWDOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_pwd, LAYOUT_FRAGMENTSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_pwd_success, LAYOUT_FRAGMENTSETPWDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_toolbar, LAYOUT_FRAGMENTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_record, LAYOUT_FRAGMENTTRANSACTIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdrawal, LAYOUT_FRAGMENTWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdrawal_account, LAYOUT_FRAGMENTWITHDRAWALACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expression_store, LAYOUT_ITEMEXPRESSIONSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expression_store_detail, LAYOUT_ITEMEXPRESSIONSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_go_chat_circle_hot, LAYOUT_ITEMGOCHATCIRCLEHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_collection_record_bottom, LAYOUT_ITEMMULTICOLLECTIONRECORDBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_collection_record_middle, LAYOUT_ITEMMULTICOLLECTIONRECORDMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_collection_record_month, LAYOUT_ITEMMULTICOLLECTIONRECORDMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_collection_record_top, LAYOUT_ITEMMULTICOLLECTIONRECORDTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_empty, LAYOUT_ITEMMULTIEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_empty_wrap, LAYOUT_ITEMMULTIEMPTYWRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_found, LAYOUT_ITEMMULTIFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_my_image_add, LAYOUT_ITEMMULTIMYIMAGEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_my_image_add_at, LAYOUT_ITEMMULTIMYIMAGEADDAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_my_image_publish, LAYOUT_ITEMMULTIMYIMAGEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_my_image_publish_at, LAYOUT_ITEMMULTIMYIMAGEPUBLISHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_redpacket_record_middle, LAYOUT_ITEMMULTIREDPACKETRECORDMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_redpacket_record_top, LAYOUT_ITEMMULTIREDPACKETRECORDTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_album, LAYOUT_ITEMMYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_follow, LAYOUT_ITEMMYFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nearby, LAYOUT_ITEMNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_person_information, LAYOUT_ITEMPERSONINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_history_search, LAYOUT_LAYOUTHISTORYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    // The last put maps R.layout.topnavigationbar to 151, which getDataBinder sends to
    // internalGetViewDataBinding3. After this block the table holds all 151 pairs, and from then
    // on the shown code only reads it, in both getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topnavigationbar, LAYOUT_TOPNAVIGATIONBAR);
  }

  /**
   * Builds bindings for local numbers 1 to 50, the layouts from activity_account_security to
   * activity_public_chat_search. getDataBinder calls it only with a number in that range and a tag
   * already checked to be non-null. Every case follows one rule. If the root view's tag equals
   * that layout's tag string exactly, a new BindingImpl is built over the view with the given
   * DataBindingComponent. Any other tag throws IllegalArgumentException, naming the layout and
   * echoing the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The switch is on the local number, not the resource id, so every label is one of the private
    // constants above. The labels here are exactly the numbers 1 to 50, one case for each.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
        // equals is called on the string literal, so a tag of any type can be tested without a
        // cast. A tag that is not a String fails the match, as does a String with another layout
        // name or another suffix. For example, a tag holding the Integer 5 is not equal, and the
        // message below prints it as 5.
        if ("layout/activity_account_security_0".equals(tag)) {
          // A new binding object is created on every call. This method keeps no cache, so asking
          // twice for the same view yields two distinct binding objects, and it is up to the
          // caller which one it keeps.
          return new ActivityAccountSecurityBindingImpl(component, view);
        }
        // Reached when the number is right but the tag names another layout. Trace: a view tagged
        // layout/activity_chat_0, passed with R.layout.activity_account_security, gives local
        // number 1, block 0, this case, and the message "The tag for activity_account_security is
        // invalid. Received: layout/activity_chat_0". The exception is unchecked and nothing in
        // this class catches it, so it reaches whoever called getDataBinder.
        throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCONTACT: {
        if ("layout/activity_add_contact_0".equals(tag)) {
          return new ActivityAddContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOCKEDUSERLIST: {
        if ("layout/activity_blocked_user_list_0".equals(tag)) {
          return new ActivityBlockedUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blocked_user_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYC2CCALL: {
        if ("layout/activity_c2c_call_0".equals(tag)) {
          return new ActivityC2cCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_c2c_call is invalid. Received: " + tag);
      }
      // Number 5, and (5 - 1) / 50 = 0. The tag differs from the layout name by the layout/ prefix
      // and the _0 suffix, and both must be present. A tag of plain activity_chat, or of
      // layout/activity_chat without the suffix, does not match and throws.
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEBACKGROUND: {
        if ("layout/activity_choose_background_0".equals(tag)) {
          return new ActivityChooseBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_background is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSELOCATION: {
        if ("layout/activity_choose_location_0".equals(tag)) {
          return new ActivityChooseLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCIRCLEDETAIL: {
        if ("layout/activity_circle_detail_0".equals(tag)) {
          return new ActivityCircleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCIRCLEHOME: {
        if ("layout/activity_circle_home_0".equals(tag)) {
          return new ActivityCircleHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCIRCLEREPLY: {
        if ("layout/activity_circle_reply_0".equals(tag)) {
          return new ActivityCircleReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCIRCLESETTINGUSERLIST: {
        if ("layout/activity_circle_setting_user_list_0".equals(tag)) {
          return new ActivityCircleSettingUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_setting_user_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCIRCLETOPIC: {
        if ("layout/activity_circle_topic_0".equals(tag)) {
          return new ActivityCircleTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCIRCLEVERTICAL: {
        if ("layout/activity_circle_vertical_0".equals(tag)) {
          return new ActivityCircleVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACT: {
        if ("layout/activity_contact_0".equals(tag)) {
          return new ActivityContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTCHATMEDIA: {
        if ("layout/activity_contact_chat_media_0".equals(tag)) {
          return new ActivityContactChatMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_chat_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTCHATSETTINGS: {
        if ("layout/activity_contact_chat_settings_0".equals(tag)) {
          return new ActivityContactChatSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_chat_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTCHOOSE: {
        if ("layout/activity_contact_choose_0".equals(tag)) {
          return new ActivityContactChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTDETAILNEW: {
        if ("layout/activity_contact_detail_new_0".equals(tag)) {
          return new ActivityContactDetailNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_detail_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTDETAILSINGLE: {
        if ("layout/activity_contact_detail_single_0".equals(tag)) {
          return new ActivityContactDetailSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_detail_single is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITGROUPCHAT: {
        if ("layout/activity_edit_group_chat_0".equals(tag)) {
          return new ActivityEditGroupChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_group_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITGROUPMANAGER: {
        if ("layout/activity_edit_group_manager_0".equals(tag)) {
          return new ActivityEditGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_group_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITUSERPROFILE: {
        if ("layout/activity_edit_user_profile_0".equals(tag)) {
          return new ActivityEditUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILEDISPLAY: {
        if ("layout/activity_file_display_0".equals(tag)) {
          return new ActivityFileDisplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_display is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORWARD: {
        if ("layout/activity_forward_0".equals(tag)) {
          return new ActivityForwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forward is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCHATMEDIA: {
        if ("layout/activity_group_chat_media_0".equals(tag)) {
          return new ActivityGroupChatMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_chat_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCHATSETTINGSNEW: {
        if ("layout/activity_group_chat_settings_new_0".equals(tag)) {
          return new ActivityGroupChatSettingsNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_chat_settings_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCHATSETTINGSSINGLE: {
        if ("layout/activity_group_chat_settings_single_0".equals(tag)) {
          return new ActivityGroupChatSettingsSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_chat_settings_single is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCONTACT: {
        if ("layout/activity_group_contact_0".equals(tag)) {
          return new ActivityGroupContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPINVITELINK: {
        if ("layout/activity_group_invite_link_0".equals(tag)) {
          return new ActivityGroupInviteLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_invite_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMANAGER: {
        if ("layout/activity_group_manager_0".equals(tag)) {
          return new ActivityGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPRESTRICTEDLIST: {
        if ("layout/activity_group_restricted_list_0".equals(tag)) {
          return new ActivityGroupRestrictedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_restricted_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPSEND: {
        if ("layout/activity_group_send_0".equals(tag)) {
          return new ActivityGroupSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_send is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPSMEMBERSCHOOSE: {
        if ("layout/activity_groups_members_choose_0".equals(tag)) {
          return new ActivityGroupsMembersChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_groups_members_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYCHATSEARCH: {
        if ("layout/activity_history_chat_search_0".equals(tag)) {
          return new ActivityHistoryChatSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_chat_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLATESTCALL: {
        if ("layout/activity_latest_call_0".equals(tag)) {
          return new ActivityLatestCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_latest_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCATION: {
        if ("layout/activity_location_0".equals(tag)) {
          return new ActivityLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
      }
      // Trace for number 37: (37 - 1) / 50 = 36 / 50 = 0, so getDataBinder dispatches here through
      // the first helper. A root view tagged layout/activity_login_0 yields a new
      // ActivityLoginBindingImpl. A view tagged layout/activity_login_by_pc_0, passed with this id
      // by mistake, fails the exact match and throws.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINBYPC: {
        if ("layout/activity_login_by_pc_0".equals(tag)) {
          return new ActivityLoginByPcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_by_pc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINDEVICES: {
        if ("layout/activity_login_devices_0".equals(tag)) {
          return new ActivityLoginDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGOUTDEVICE: {
        if ("layout/activity_logout_device_0".equals(tag)) {
          return new ActivityLogoutDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logout_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMORYDOSAGE: {
        if ("layout/activity_memory_dosage_0".equals(tag)) {
          return new ActivityMemoryDosageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_memory_dosage is invalid. Received: " + tag);
      }
      // activity_mm_preview (43) and activity_mm_preview_circle (44) are separate layouts with
      // separate tags. The tag is compared whole, not by prefix, so a view tagged
      // layout/activity_mm_preview_circle_0 and passed with this layout's id throws here rather
      // than being bound as a plain preview.
      case  LAYOUT_ACTIVITYMMPREVIEW: {
        if ("layout/activity_mm_preview_0".equals(tag)) {
          return new ActivityMmPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mm_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMMPREVIEWCIRCLE: {
        if ("layout/activity_mm_preview_circle_0".equals(tag)) {
          return new ActivityMmPreviewCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mm_preview_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYFIELD: {
        if ("layout/activity_modify_field_0".equals(tag)) {
          return new ActivityModifyFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_field is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREMEMBER: {
        if ("layout/activity_more_member_0".equals(tag)) {
          return new ActivityMoreMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTCIRCLE: {
        if ("layout/activity_post_circle_0".equals(tag)) {
          return new ActivityPostCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTREDPACKET: {
        if ("layout/activity_post_red_packet_0".equals(tag)) {
          return new ActivityPostRedPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_red_packet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRICYANDPERMISSION: {
        if ("layout/activity_pricy_and_permission_0".equals(tag)) {
          return new ActivityPricyAndPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pricy_and_permission is invalid. Received: " + tag);
      }
      // Last case of the first helper, number 50. A view with this layout id but a null tag never
      // reaches this line, because getDataBinder throws RuntimeException before dispatching. The
      // IllegalArgumentException below is thrown only for tags that are non-null and do not match.
      case  LAYOUT_ACTIVITYPUBLICCHATSEARCH: {
        if ("layout/activity_public_chat_search_0".equals(tag)) {
          return new ActivityPublicChatSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_public_chat_search is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 1 to 50. getDataBinder computes the helper from the same
    // number, so it never passes such a value here. Null would only come back if a case were put
    // in a helper other than the one its number selects.
    return null;
  }

  /**
   * Same contract as the first helper, for local numbers 51 to 100, from
   * activity_red_packet_detail to fragment_openchat_circle_publish. A matching tag yields a new
   * BindingImpl, a different non-null tag throws IllegalArgumentException, and a number outside
   * the range returns null. The four helpers share no state, so each can be edited on its own,
   * provided every case stays in the helper its number selects.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51, the first case of this helper; getDataBinder computes (51 - 1) / 50 = 1 and
      // calls internalGetViewDataBinding1. A view tagged layout/activity_red_packet_detail_0
      // yields a new ActivityRedPacketDetailBindingImpl.
      case  LAYOUT_ACTIVITYREDPACKETDETAIL: {
        if ("layout/activity_red_packet_detail_0".equals(tag)) {
          return new ActivityRedPacketDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_red_packet_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREDPACKETRECORD: {
        if ("layout/activity_red_packet_record_0".equals(tag)) {
          return new ActivityRedPacketRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_red_packet_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMOVECIRCLESETTINGUSERS: {
        if ("layout/activity_remove_circle_setting_users_0".equals(tag)) {
          return new ActivityRemoveCircleSettingUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remove_circle_setting_users is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCAN: {
        if ("layout/activity_scan_0".equals(tag)) {
          return new ActivityScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
      }
      // The constant, tag string, layout name and binding class all spell backgound the same way.
      // The tag check compares every character, so the view must carry exactly
      // layout/activity_setting_backgound_0 to be bound here.
      case  LAYOUT_ACTIVITYSETTINGBACKGOUND: {
        if ("layout/activity_setting_backgound_0".equals(tag)) {
          return new ActivitySettingBackgoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_backgound is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWLOCATION: {
        if ("layout/activity_show_location_0".equals(tag)) {
          return new ActivityShowLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSFERMONEY: {
        if ("layout/activity_transfer_money_0".equals(tag)) {
          return new ActivityTransferMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer_money is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSFERMONEYDETAIL: {
        if ("layout/activity_transfer_money_detail_0".equals(tag)) {
          return new ActivityTransferMoneyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer_money_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSEMOBILENETWORK: {
        if ("layout/activity_use_mobile_network_0".equals(tag)) {
          return new ActivityUseMobileNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_use_mobile_network is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERTAGS: {
        if ("layout/activity_user_tags_0".equals(tag)) {
          return new ActivityUserTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWHOLOOK: {
        if ("layout/activity_who_look_0".equals(tag)) {
          return new ActivityWhoLookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_who_look is invalid. Received: " + tag);
      }
      // common_problem has neither an activity_ nor a fragment_ prefix, yet its tag follows the
      // same pattern, layout/common_problem_0. Number 63 falls in block 1, since 62 / 50 = 1.
      case  LAYOUT_COMMONPROBLEM: {
        if ("layout/common_problem_0".equals(tag)) {
          return new CommonProblemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_problem is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGROUPSENDVIEW: {
        if ("layout/dialog_group_send_view_0".equals(tag)) {
          return new DialogGroupSendViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_group_send_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DYNAMICDETAILSHEADVIEW: {
        if ("layout/dynamic_details_head_view_0".equals(tag)) {
          return new DynamicDetailsHeadViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_details_head_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCONTACT: {
        if ("layout/fragment_add_contact_0".equals(tag)) {
          return new FragmentAddContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEPAGER: {
        if ("layout/fragment_base_pager_0".equals(tag)) {
          return new FragmentBasePagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_pager is invalid. Received: " + tag);
      }
      // The three base pager layouts, numbers 68, 69 and 70, share the prefix fragment_base_pager.
      // They are matched by whole tags, so layout/fragment_base_pager_0 belongs only to number 68,
      // and the go_chat_circle and nearby variants each need their own suffixed tag.
      case  LAYOUT_FRAGMENTBASEPAGERGOCHATCIRCLE: {
        if ("layout/fragment_base_pager_go_chat_circle_0".equals(tag)) {
          return new FragmentBasePagerGoChatCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_pager_go_chat_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEPAGERNEARBY: {
        if ("layout/fragment_base_pager_nearby_0".equals(tag)) {
          return new FragmentBasePagerNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_pager_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATSEARCHPAGE: {
        if ("layout/fragment_chat_search_page_0".equals(tag)) {
          return new FragmentChatSearchPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_search_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONRECORD: {
        if ("layout/fragment_collection_record_0".equals(tag)) {
          return new FragmentCollectionRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONSET: {
        if ("layout/fragment_common_set_0".equals(tag)) {
          return new FragmentCommonSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACT: {
        if ("layout/fragment_contact_0".equals(tag)) {
          return new FragmentContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTDETAILLIST: {
        if ("layout/fragment_contact_detail_list_0".equals(tag)) {
          return new FragmentContactDetailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_detail_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTLIST: {
        if ("layout/fragment_contact_list_0".equals(tag)) {
          return new FragmentContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTNEW: {
        if ("layout/fragment_contact_new_0".equals(tag)) {
          return new FragmentContactNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDATASTORAGE: {
        if ("layout/fragment_data_storage_0".equals(tag)) {
          return new FragmentDataStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICDETAILS: {
        if ("layout/fragment_dynamic_details_0".equals(tag)) {
          return new FragmentDynamicDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITUSERHOMEPAGE: {
        if ("layout/fragment_edit_user_home_page_0".equals(tag)) {
          return new FragmentEditUserHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_user_home_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLORE: {
        if ("layout/fragment_explore_0".equals(tag)) {
          return new FragmentExploreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPRESSIONSTORE: {
        if ("layout/fragment_expression_store_0".equals(tag)) {
          return new FragmentExpressionStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expression_store is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPRESSIONSTOREDETAIL: {
        if ("layout/fragment_expression_store_detail_0".equals(tag)) {
          return new FragmentExpressionStoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expression_store_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOUND: {
        if ("layout/fragment_found_0".equals(tag)) {
          return new FragmentFoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_found is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOCHATCIRCLEHOT: {
        if ("layout/fragment_go_chat_circle_hot_0".equals(tag)) {
          return new FragmentGoChatCircleHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_go_chat_circle_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPLIST: {
        if ("layout/fragment_group_list_0".equals(tag)) {
          return new FragmentGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPLISTCHILD: {
        if ("layout/fragment_group_list_child_0".equals(tag)) {
          return new FragmentGroupListChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_list_child is invalid. Received: " + tag);
      }
      // fragment_list (88) is also the tail of fragment_group_list and fragment_contact_list.
      // Because the comparison is on the whole string, only the exact tag layout/fragment_list_0
      // satisfies this case, and views from those other layouts throw here if passed with this id.
      case  LAYOUT_FRAGMENTLIST: {
        if ("layout/fragment_list_0".equals(tag)) {
          return new FragmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINBYPHONE: {
        if ("layout/fragment_login_by_phone_0".equals(tag)) {
          return new FragmentLoginByPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_by_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPASSWORD: {
        if ("layout/fragment_login_password_0".equals(tag)) {
          return new FragmentLoginPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPHONECODE: {
        if ("layout/fragment_login_phone_code_0".equals(tag)) {
          return new FragmentLoginPhoneCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_phone_code is invalid. Received: " + tag);
      }
      // Worked round trip: getLayoutId("layout/fragment_me_0") returns R.layout.fragment_me.
      // getDataBinder maps that to 92, and (92 - 1) / 50 = 1 sends it here. The view's tag
      // matches, so the result is a new FragmentMeBindingImpl.
      case  LAYOUT_FRAGMENTME: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOBILECONTACTHOME: {
        if ("layout/fragment_mobile_contact_home_0".equals(tag)) {
          return new FragmentMobileContactHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mobile_contact_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYALBUM: {
        if ("layout/fragment_my_album_0".equals(tag)) {
          return new FragmentMyAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_album is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYFOLLOW: {
        if ("layout/fragment_my_follow_0".equals(tag)) {
          return new FragmentMyFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYFOLLOWPAGER: {
        if ("layout/fragment_my_follow_pager_0".equals(tag)) {
          return new FragmentMyFollowPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_follow_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEARBY: {
        if ("layout/fragment_nearby_0".equals(tag)) {
          return new FragmentNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONSOUNDSET: {
        if ("layout/fragment_notification_sound_set_0".equals(tag)) {
          return new FragmentNotificationSoundSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_sound_set is invalid. Received: " + tag);
      }
      // Number 100 closes this helper. A case for any number from 101 upward placed here would
      // never run, because getDataBinder sends those numbers to internalGetViewDataBinding2 or
      // internalGetViewDataBinding3.
      case  LAYOUT_FRAGMENTOPENCHATCIRCLEPUBLISH: {
        if ("layout/fragment_openchat_circle_publish_0".equals(tag)) {
          return new FragmentOpenchatCirclePublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_openchat_circle_publish is invalid. Received: " + tag);
      }
    }
    // As in the other helpers, null here means the number is outside this block. getDataBinder
    // returns it unchanged, so the caller sees the same null it gets for an unknown layout id.
    return null;
  }

  /**
   * Handles local numbers 101 to 150, from fragment_payment_received_code to toolbar, with the
   * same tag rule as the other helpers. Several neighbouring names here share long prefixes, such
   * as the fragment_set_pay_pwd group at 118 to 121. Each still has its own tag and binding class,
   * and a view from one of them passed with a sibling's id is rejected with
   * IllegalArgumentException, not bound to the sibling's class.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 101 is the first routed here: (101 - 1) / 50 = 2. A view tagged
      // layout/fragment_payment_received_code_0 yields a new
      // FragmentPaymentReceivedCodeBindingImpl.
      case  LAYOUT_FRAGMENTPAYMENTRECEIVEDCODE: {
        if ("layout/fragment_payment_received_code_0".equals(tag)) {
          return new FragmentPaymentReceivedCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_received_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALDATA: {
        if ("layout/fragment_personal_data_0".equals(tag)) {
          return new FragmentPersonalDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALINFORMATION: {
        if ("layout/fragment_personal_information_0".equals(tag)) {
          return new FragmentPersonalInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONECODE: {
        if ("layout/fragment_phone_code_0".equals(tag)) {
          return new FragmentPhoneCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUBLICCHATSEARCH: {
        if ("layout/fragment_public_chat_search_0".equals(tag)) {
          return new FragmentPublicChatSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_public_chat_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQRCODE: {
        if ("layout/fragment_qr_code_0".equals(tag)) {
          return new FragmentQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECEIVEDCODE: {
        if ("layout/fragment_received_code_0".equals(tag)) {
          return new FragmentReceivedCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_received_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECHARGE: {
        if ("layout/fragment_recharge_0".equals(tag)) {
          return new FragmentRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECHARGESUCCESS: {
        if ("layout/fragment_recharge_success_0".equals(tag)) {
          return new FragmentRechargeSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recharge_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORD: {
        if ("layout/fragment_record_0".equals(tag)) {
          return new FragmentRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDPACKETRECORD: {
        if ("layout/fragment_red_packet_record_0".equals(tag)) {
          return new FragmentRedPacketRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_red_packet_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new FragmentRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAYHELLO: {
        if ("layout/fragment_say_hello_0".equals(tag)) {
          return new FragmentSayHelloBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_say_hello is invalid. Received: " + tag);
      }
      // fragment_set is a prefix of several other tags, such as layout/fragment_set_pwd_0. The
      // match is on the whole string, so this case accepts only layout/fragment_set_0, and a
      // fragment_set_pwd view passed with this id throws.
      case  LAYOUT_FRAGMENTSET: {
        if ("layout/fragment_set_0".equals(tag)) {
          return new FragmentSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETALIWECHATPAYACCOUNT: {
        if ("layout/fragment_set_ali_wechat_pay_account_0".equals(tag)) {
          return new FragmentSetAliWechatPayAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_ali_wechat_pay_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETBANKCARDACCOUNT: {
        if ("layout/fragment_set_bank_card_account_0".equals(tag)) {
          return new FragmentSetBankCardAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_bank_card_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETNICKNAME: {
        if ("layout/fragment_set_nick_name_0".equals(tag)) {
          return new FragmentSetNickNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_nick_name is invalid. Received: " + tag);
      }
      // Number 118, and (118 - 1) / 50 = 2. The four pay_pwd layouts at 118 to 121 differ only in
      // their endings (none, _by_phone_code, _confirm, _old). Only the tag ending exactly in
      // fragment_set_pay_pwd_0 builds FragmentSetPayPwdBindingImpl.
      case  LAYOUT_FRAGMENTSETPAYPWD: {
        if ("layout/fragment_set_pay_pwd_0".equals(tag)) {
          return new FragmentSetPayPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_pay_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPAYPWDBYPHONECODE: {
        if ("layout/fragment_set_pay_pwd_by_phone_code_0".equals(tag)) {
          return new FragmentSetPayPwdByPhoneCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_pay_pwd_by_phone_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPAYPWDCONFIRM: {
        if ("layout/fragment_set_pay_pwd_confirm_0".equals(tag)) {
          return new FragmentSetPayPwdConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_pay_pwd_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPAYPWDOLD: {
        if ("layout/fragment_set_pay_pwd_old_0".equals(tag)) {
          return new FragmentSetPayPwdOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_pay_pwd_old is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPWD: {
        if ("layout/fragment_set_pwd_0".equals(tag)) {
          return new FragmentSetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPWDSUCCESS: {
        if ("layout/fragment_set_pwd_success_0".equals(tag)) {
          return new FragmentSetPwdSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_pwd_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLBAR: {
        if ("layout/fragment_toolbar_0".equals(tag)) {
          return new FragmentToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSACTIONRECORD: {
        if ("layout/fragment_transaction_record_0".equals(tag)) {
          return new FragmentTransactionRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transaction_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLET: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new FragmentWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAWAL: {
        if ("layout/fragment_withdrawal_0".equals(tag)) {
          return new FragmentWithdrawalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdrawal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAWALACCOUNT: {
        if ("layout/fragment_withdrawal_account_0".equals(tag)) {
          return new FragmentWithdrawalAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdrawal_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPRESSIONSTORE: {
        if ("layout/item_expression_store_0".equals(tag)) {
          return new ItemExpressionStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expression_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPRESSIONSTOREDETAIL: {
        if ("layout/item_expression_store_detail_0".equals(tag)) {
          return new ItemExpressionStoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expression_store_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOCHATCIRCLEHOT: {
        if ("layout/item_go_chat_circle_hot_0".equals(tag)) {
          return new ItemGoChatCircleHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_go_chat_circle_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTICOLLECTIONRECORDBOTTOM: {
        if ("layout/item_multi_collection_record_bottom_0".equals(tag)) {
          return new ItemMultiCollectionRecordBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_collection_record_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTICOLLECTIONRECORDMIDDLE: {
        if ("layout/item_multi_collection_record_middle_0".equals(tag)) {
          return new ItemMultiCollectionRecordMiddleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_collection_record_middle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTICOLLECTIONRECORDMONTH: {
        if ("layout/item_multi_collection_record_month_0".equals(tag)) {
          return new ItemMultiCollectionRecordMonthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_collection_record_month is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTICOLLECTIONRECORDTOP: {
        if ("layout/item_multi_collection_record_top_0".equals(tag)) {
          return new ItemMultiCollectionRecordTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_collection_record_top is invalid. Received: " + tag);
      }
      // item_multi_empty (136) and item_multi_empty_wrap (137) are separate numbers with separate
      // tags. Because equality is exact, a wrap view passed with this layout's id throws here
      // rather than being bound as the plain empty item.
      case  LAYOUT_ITEMMULTIEMPTY: {
        if ("layout/item_multi_empty_0".equals(tag)) {
          return new ItemMultiEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTIEMPTYWRAP: {
        if ("layout/item_multi_empty_wrap_0".equals(tag)) {
          return new ItemMultiEmptyWrapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_empty_wrap is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTIFOUND: {
        if ("layout/item_multi_found_0".equals(tag)) {
          return new ItemMultiFoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_found is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTIMYIMAGEADD: {
        if ("layout/item_multi_my_image_add_0".equals(tag)) {
          return new ItemMultiMyImageAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_my_image_add is invalid. Received: " + tag);
      }
      // item_multi_my_image_add (139) and item_multi_my_image_add_at (140) sit next to each other.
      // The longer tag, layout/item_multi_my_image_add_at_0, is accepted only by this case, and
      // the shorter one only by the case before it.
      case  LAYOUT_ITEMMULTIMYIMAGEADDAT: {
        if ("layout/item_multi_my_image_add_at_0".equals(tag)) {
          return new ItemMultiMyImageAddAtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_my_image_add_at is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTIMYIMAGEPUBLISH: {
        if ("layout/item_multi_my_image_publish_0".equals(tag)) {
          return new ItemMultiMyImagePublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_my_image_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTIMYIMAGEPUBLISHAT: {
        if ("layout/item_multi_my_image_publish_at_0".equals(tag)) {
          return new ItemMultiMyImagePublishAtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_my_image_publish_at is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTIREDPACKETRECORDMIDDLE: {
        if ("layout/item_multi_redpacket_record_middle_0".equals(tag)) {
          return new ItemMultiRedpacketRecordMiddleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_redpacket_record_middle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTIREDPACKETRECORDTOP: {
        if ("layout/item_multi_redpacket_record_top_0".equals(tag)) {
          return new ItemMultiRedpacketRecordTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_redpacket_record_top is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYALBUM: {
        if ("layout/item_my_album_0".equals(tag)) {
          return new ItemMyAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYFOLLOW: {
        if ("layout/item_my_follow_0".equals(tag)) {
          return new ItemMyFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEARBY: {
        if ("layout/item_nearby_0".equals(tag)) {
          return new ItemNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONINFORMATION: {
        if ("layout/item_person_information_0".equals(tag)) {
          return new ItemPersonInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_person_information is invalid. Received: " + tag);
      }
      // The word layout appears twice in this tag, layout/layout_history_search_0. The first is
      // the fixed prefix every tag carries, and the second is part of the layout name, so neither
      // may be dropped.
      case  LAYOUT_LAYOUTHISTORYSEARCH: {
        if ("layout/layout_history_search_0".equals(tag)) {
          return new LayoutHistorySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_history_search is invalid. Received: " + tag);
      }
      // Number 150, the last case of this helper. fragment_toolbar (124) and toolbar (150) are
      // distinct layouts with distinct tags, and layout/toolbar_0 matches only here.
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
    }
    // Reached for a number outside 101 to 150. As with the other helpers, getDataBinder produces
    // no such call while every case sits in the helper its number computes.
    return null;
  }

  /**
   * Covers block 3, which holds the single number 151, topnavigationbar. Every number from 151 to
   * 200 is routed here, so layouts appended after 151 get their cases in this switch. The tag rule
   * and exceptions are the same as in the other three helpers.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // (151 - 1) / 50 = 3 selects this helper. A view tagged layout/topnavigationbar_0 yields a
      // new TopnavigationbarBindingImpl, and any other non-null tag throws
      // IllegalArgumentException.
      case  LAYOUT_TOPNAVIGATIONBAR: {
        if ("layout/topnavigationbar_0".equals(tag)) {
          return new TopnavigationbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for topnavigationbar is invalid. Received: " + tag);
      }
    }
    // Returns null for numbers 152 to 200. getDataBinder would route those here, but no entry in
    // INTERNAL_LAYOUT_ID_LOOKUP produces them.
    return null;
  }

  /**
   * Entry point for a layout with one root view. It takes the resource id, not the local number.
   * It returns a newly built binding, or null when the id is not among the 151 in
   * INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when the view has no tag, and lets
   * through the IllegalArgumentException a helper throws when the tag names another layout. In
   * this method the view is only read through getTag before being handed to the binding
   * constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids that were never put into the table, including layouts from other modules, come back as
    // 0. No exception is raised for them, which leaves the caller free to try another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every value put into the lookup lies between 1 and 151, so this test separates known layouts
    // from unknown ones and never meets a negative number.
    if (localizedLayoutId > 0) {
      // The tag is read once, and the same object goes to the helper, which compares it with the
      // expected string.
      final Object tag = view.getTag();
      // A missing tag is reported as RuntimeException before any dispatch, so the helpers never
      // see null. The check runs only for known layouts. An untagged view passed with an unknown
      // id therefore gets null back, not an exception.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50 per lookup method
      int index = (localizedLayoutId - 1) / 50;
      // Worked values of the block formula: local 1 and 50 give 0, 51 and 100 give 1, 101 and 150
      // give 2, and 151 gives 3. Since the lookup holds only 1 to 151, index stays within 0 to 3,
      // and each stored value reaches one of the four cases below.
      switch(index) {
        case 0: {
          // Numbers 1 to 50. The helper's result, binding or null, is returned as it is, and its
          // exceptions pass straight through.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // Of the values in the lookup, only 151 lands in this branch.
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. A null from a helper is
    // returned from inside the switch instead, so it never gets here.
    return null;
  }

  /**
   * Overload for a layout given as an array of root views. For an id known here it checks that the
   * first view is tagged. Every path that does not throw ends in return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null at once, before views[0] is read, so the getTag call
    // below never runs on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-number lookup as the single-view overload. Unknown ids give 0 and
    // skip the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if (tag == null) {
        // Thrown for a known layout whose first view has no tag, with the same message as in the
        // single-view overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: maps a full tag string such as layout/fragment_me_0 to the layout's
   * resource id, which can then be passed to getDataBinder. The result is always a resource id,
   * never a local number. As in INTERNAL_LAYOUT_ID_LOOKUP, 0 means unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so this call does not trigger initialization
    // of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block. The map of 151
    // entries is therefore built on the first non-null call here, not when this mapper class is
    // loaded. Keys match exactly and are case-sensitive, so layout/Fragment_me_0 and
    // layout/fragment_me_1 both find nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, because unboxing a null Integer throws
    // NullPointerException. A missing key therefore yields 0 instead of failing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id from the six-entry table in InnerBrLookup; for
   * example, 3 gives viewModel and 5 gives viewmodel. Ids outside 0 to 5 return null, since
   * SparseArray.get returns null for a key it does not hold, and no exception is thrown.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here runs InnerBrLookup's static block, so the six names
    // are put only once a name is first requested.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new list on every call, holding new instances of four mapper classes from other
   * packages, in the order they are added. This class keeps neither the list nor the mappers, so a
   * caller may hold, reorder or change the result without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds below, so the list never regrows. The mappers of
    // BRVAH and of the binding collection adapter's viewpager2 module are left out: no served
    // artifact holds them, and nothing in the app binds through them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // This method only creates and collects the mappers; it calls none of their lookup methods.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    // The two bindingcollectionadapter2 entries are separate classes in separate packages, the
    // core one and the one under recyclerview, and both are added.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Lazy holder for the tag table. As a nested class, its static block runs only when sKeys is
   * first read, which in this class happens only inside getLayoutId. Keeping the 151 string keys
   * here means getDataBinder, which needs only the sparse table, never causes this map to be
   * built.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds an initial capacity of 151 up to 256 buckets. At the default load factor of
     * 0.75 its resize threshold is 192, and 151 entries stay below that, so filling the map causes
     * no rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(151);

    static {
      // Each key is the same string a switch case compares against, and each value is a resource
      // id that INTERNAL_LAYOUT_ID_LOOKUP keys on, so getLayoutId and getDataBinder round-trip. If
      // a key here and the string in its case ever differed, a view tagged with this key would get
      // a valid id from getLayoutId and then fail its tag check in getDataBinder.
      sKeys.put("layout/activity_account_security_0", R.layout.activity_account_security);
      sKeys.put("layout/activity_add_contact_0", R.layout.activity_add_contact);
      sKeys.put("layout/activity_blocked_user_list_0", R.layout.activity_blocked_user_list);
      sKeys.put("layout/activity_c2c_call_0", R.layout.activity_c2c_call);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_choose_background_0", R.layout.activity_choose_background);
      sKeys.put("layout/activity_choose_location_0", R.layout.activity_choose_location);
      sKeys.put("layout/activity_circle_detail_0", R.layout.activity_circle_detail);
      sKeys.put("layout/activity_circle_home_0", R.layout.activity_circle_home);
      sKeys.put("layout/activity_circle_reply_0", R.layout.activity_circle_reply);
      sKeys.put("layout/activity_circle_setting_user_list_0", R.layout.activity_circle_setting_user_list);
      sKeys.put("layout/activity_circle_topic_0", R.layout.activity_circle_topic);
      sKeys.put("layout/activity_circle_vertical_0", R.layout.activity_circle_vertical);
      sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
      sKeys.put("layout/activity_contact_chat_media_0", R.layout.activity_contact_chat_media);
      sKeys.put("layout/activity_contact_chat_settings_0", R.layout.activity_contact_chat_settings);
      sKeys.put("layout/activity_contact_choose_0", R.layout.activity_contact_choose);
      sKeys.put("layout/activity_contact_detail_new_0", R.layout.activity_contact_detail_new);
      sKeys.put("layout/activity_contact_detail_single_0", R.layout.activity_contact_detail_single);
      sKeys.put("layout/activity_edit_group_chat_0", R.layout.activity_edit_group_chat);
      sKeys.put("layout/activity_edit_group_manager_0", R.layout.activity_edit_group_manager);
      sKeys.put("layout/activity_edit_user_profile_0", R.layout.activity_edit_user_profile);
      sKeys.put("layout/activity_file_display_0", R.layout.activity_file_display);
      sKeys.put("layout/activity_forward_0", R.layout.activity_forward);
      sKeys.put("layout/activity_group_chat_media_0", R.layout.activity_group_chat_media);
      sKeys.put("layout/activity_group_chat_settings_new_0", R.layout.activity_group_chat_settings_new);
      sKeys.put("layout/activity_group_chat_settings_single_0", R.layout.activity_group_chat_settings_single);
      sKeys.put("layout/activity_group_contact_0", R.layout.activity_group_contact);
      sKeys.put("layout/activity_group_invite_link_0", R.layout.activity_group_invite_link);
      sKeys.put("layout/activity_group_manager_0", R.layout.activity_group_manager);
      sKeys.put("layout/activity_group_restricted_list_0", R.layout.activity_group_restricted_list);
      sKeys.put("layout/activity_group_send_0", R.layout.activity_group_send);
      sKeys.put("layout/activity_groups_members_choose_0", R.layout.activity_groups_members_choose);
      sKeys.put("layout/activity_history_chat_search_0", R.layout.activity_history_chat_search);
      sKeys.put("layout/activity_latest_call_0", R.layout.activity_latest_call);
      sKeys.put("layout/activity_location_0", R.layout.activity_location);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_by_pc_0", R.layout.activity_login_by_pc);
      sKeys.put("layout/activity_login_devices_0", R.layout.activity_login_devices);
      sKeys.put("layout/activity_logout_device_0", R.layout.activity_logout_device);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_memory_dosage_0", R.layout.activity_memory_dosage);
      sKeys.put("layout/activity_mm_preview_0", R.layout.activity_mm_preview);
      sKeys.put("layout/activity_mm_preview_circle_0", R.layout.activity_mm_preview_circle);
      sKeys.put("layout/activity_modify_field_0", R.layout.activity_modify_field);
      sKeys.put("layout/activity_more_member_0", R.layout.activity_more_member);
      sKeys.put("layout/activity_post_circle_0", R.layout.activity_post_circle);
      sKeys.put("layout/activity_post_red_packet_0", R.layout.activity_post_red_packet);
      sKeys.put("layout/activity_pricy_and_permission_0", R.layout.activity_pricy_and_permission);
      sKeys.put("layout/activity_public_chat_search_0", R.layout.activity_public_chat_search);
      sKeys.put("layout/activity_red_packet_detail_0", R.layout.activity_red_packet_detail);
      sKeys.put("layout/activity_red_packet_record_0", R.layout.activity_red_packet_record);
      sKeys.put("layout/activity_remove_circle_setting_users_0", R.layout.activity_remove_circle_setting_users);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_setting_backgound_0", R.layout.activity_setting_backgound);
      sKeys.put("layout/activity_show_location_0", R.layout.activity_show_location);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_transfer_money_0", R.layout.activity_transfer_money);
      sKeys.put("layout/activity_transfer_money_detail_0", R.layout.activity_transfer_money_detail);
      sKeys.put("layout/activity_use_mobile_network_0", R.layout.activity_use_mobile_network);
      sKeys.put("layout/activity_user_tags_0", R.layout.activity_user_tags);
      sKeys.put("layout/activity_who_look_0", R.layout.activity_who_look);
      sKeys.put("layout/common_problem_0", R.layout.common_problem);
      sKeys.put("layout/dialog_group_send_view_0", R.layout.dialog_group_send_view);
      sKeys.put("layout/dynamic_details_head_view_0", R.layout.dynamic_details_head_view);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_add_contact_0", R.layout.fragment_add_contact);
      sKeys.put("layout/fragment_base_pager_0", R.layout.fragment_base_pager);
      sKeys.put("layout/fragment_base_pager_go_chat_circle_0", R.layout.fragment_base_pager_go_chat_circle);
      sKeys.put("layout/fragment_base_pager_nearby_0", R.layout.fragment_base_pager_nearby);
      sKeys.put("layout/fragment_chat_search_page_0", R.layout.fragment_chat_search_page);
      sKeys.put("layout/fragment_collection_record_0", R.layout.fragment_collection_record);
      sKeys.put("layout/fragment_common_set_0", R.layout.fragment_common_set);
      sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
      sKeys.put("layout/fragment_contact_detail_list_0", R.layout.fragment_contact_detail_list);
      sKeys.put("layout/fragment_contact_list_0", R.layout.fragment_contact_list);
      sKeys.put("layout/fragment_contact_new_0", R.layout.fragment_contact_new);
      sKeys.put("layout/fragment_data_storage_0", R.layout.fragment_data_storage);
      sKeys.put("layout/fragment_dynamic_details_0", R.layout.fragment_dynamic_details);
      sKeys.put("layout/fragment_edit_user_home_page_0", R.layout.fragment_edit_user_home_page);
      sKeys.put("layout/fragment_explore_0", R.layout.fragment_explore);
      sKeys.put("layout/fragment_expression_store_0", R.layout.fragment_expression_store);
      sKeys.put("layout/fragment_expression_store_detail_0", R.layout.fragment_expression_store_detail);
      sKeys.put("layout/fragment_found_0", R.layout.fragment_found);
      sKeys.put("layout/fragment_go_chat_circle_hot_0", R.layout.fragment_go_chat_circle_hot);
      sKeys.put("layout/fragment_group_list_0", R.layout.fragment_group_list);
      sKeys.put("layout/fragment_group_list_child_0", R.layout.fragment_group_list_child);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/fragment_login_by_phone_0", R.layout.fragment_login_by_phone);
      sKeys.put("layout/fragment_login_password_0", R.layout.fragment_login_password);
      sKeys.put("layout/fragment_login_phone_code_0", R.layout.fragment_login_phone_code);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_mobile_contact_home_0", R.layout.fragment_mobile_contact_home);
      sKeys.put("layout/fragment_my_album_0", R.layout.fragment_my_album);
      sKeys.put("layout/fragment_my_follow_0", R.layout.fragment_my_follow);
      sKeys.put("layout/fragment_my_follow_pager_0", R.layout.fragment_my_follow_pager);
      sKeys.put("layout/fragment_nearby_0", R.layout.fragment_nearby);
      sKeys.put("layout/fragment_notification_sound_set_0", R.layout.fragment_notification_sound_set);
      sKeys.put("layout/fragment_openchat_circle_publish_0", R.layout.fragment_openchat_circle_publish);
      sKeys.put("layout/fragment_payment_received_code_0", R.layout.fragment_payment_received_code);
      sKeys.put("layout/fragment_personal_data_0", R.layout.fragment_personal_data);
      sKeys.put("layout/fragment_personal_information_0", R.layout.fragment_personal_information);
      sKeys.put("layout/fragment_phone_code_0", R.layout.fragment_phone_code);
      sKeys.put("layout/fragment_public_chat_search_0", R.layout.fragment_public_chat_search);
      sKeys.put("layout/fragment_qr_code_0", R.layout.fragment_qr_code);
      sKeys.put("layout/fragment_received_code_0", R.layout.fragment_received_code);
      sKeys.put("layout/fragment_recharge_0", R.layout.fragment_recharge);
      sKeys.put("layout/fragment_recharge_success_0", R.layout.fragment_recharge_success);
      sKeys.put("layout/fragment_record_0", R.layout.fragment_record);
      sKeys.put("layout/fragment_red_packet_record_0", R.layout.fragment_red_packet_record);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_say_hello_0", R.layout.fragment_say_hello);
      sKeys.put("layout/fragment_set_0", R.layout.fragment_set);
      sKeys.put("layout/fragment_set_ali_wechat_pay_account_0", R.layout.fragment_set_ali_wechat_pay_account);
      sKeys.put("layout/fragment_set_bank_card_account_0", R.layout.fragment_set_bank_card_account);
      sKeys.put("layout/fragment_set_nick_name_0", R.layout.fragment_set_nick_name);
      sKeys.put("layout/fragment_set_pay_pwd_0", R.layout.fragment_set_pay_pwd);
      sKeys.put("layout/fragment_set_pay_pwd_by_phone_code_0", R.layout.fragment_set_pay_pwd_by_phone_code);
      sKeys.put("layout/fragment_set_pay_pwd_confirm_0", R.layout.fragment_set_pay_pwd_confirm);
      sKeys.put("layout/fragment_set_pay_pwd_old_0", R.layout.fragment_set_pay_pwd_old);
      sKeys.put("layout/fragment_set_pwd_0", R.layout.fragment_set_pwd);
      sKeys.put("layout/fragment_set_pwd_success_0", R.layout.fragment_set_pwd_success);
      sKeys.put("layout/fragment_toolbar_0", R.layout.fragment_toolbar);
      sKeys.put("layout/fragment_transaction_record_0", R.layout.fragment_transaction_record);
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/fragment_withdrawal_0", R.layout.fragment_withdrawal);
      sKeys.put("layout/fragment_withdrawal_account_0", R.layout.fragment_withdrawal_account);
      sKeys.put("layout/item_expression_store_0", R.layout.item_expression_store);
      sKeys.put("layout/item_expression_store_detail_0", R.layout.item_expression_store_detail);
      sKeys.put("layout/item_go_chat_circle_hot_0", R.layout.item_go_chat_circle_hot);
      sKeys.put("layout/item_multi_collection_record_bottom_0", R.layout.item_multi_collection_record_bottom);
      sKeys.put("layout/item_multi_collection_record_middle_0", R.layout.item_multi_collection_record_middle);
      sKeys.put("layout/item_multi_collection_record_month_0", R.layout.item_multi_collection_record_month);
      sKeys.put("layout/item_multi_collection_record_top_0", R.layout.item_multi_collection_record_top);
      sKeys.put("layout/item_multi_empty_0", R.layout.item_multi_empty);
      sKeys.put("layout/item_multi_empty_wrap_0", R.layout.item_multi_empty_wrap);
      sKeys.put("layout/item_multi_found_0", R.layout.item_multi_found);
      sKeys.put("layout/item_multi_my_image_add_0", R.layout.item_multi_my_image_add);
      sKeys.put("layout/item_multi_my_image_add_at_0", R.layout.item_multi_my_image_add_at);
      sKeys.put("layout/item_multi_my_image_publish_0", R.layout.item_multi_my_image_publish);
      sKeys.put("layout/item_multi_my_image_publish_at_0", R.layout.item_multi_my_image_publish_at);
      sKeys.put("layout/item_multi_redpacket_record_middle_0", R.layout.item_multi_redpacket_record_middle);
      sKeys.put("layout/item_multi_redpacket_record_top_0", R.layout.item_multi_redpacket_record_top);
      sKeys.put("layout/item_my_album_0", R.layout.item_my_album);
      sKeys.put("layout/item_my_follow_0", R.layout.item_my_follow);
      sKeys.put("layout/item_nearby_0", R.layout.item_nearby);
      sKeys.put("layout/item_person_information_0", R.layout.item_person_information);
      sKeys.put("layout/layout_history_search_0", R.layout.layout_history_search);
      // layout/toolbar_0 and layout/fragment_toolbar_0 map to different resource ids, and a lookup
      // for one never returns the other.
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      // The last of 151 keys, matching INTERNAL_LAYOUT_ID_LOOKUP entry for entry. A layout present
      // in one table but not the other would break the round trip between getLayoutId and
      // getDataBinder.
      sKeys.put("layout/topnavigationbar_0", R.layout.topnavigationbar);
    }
  }

  /**
   * Table from binding variable id to variable name, read only by convertBrIdToString. Like
   * InnerLayoutIdLookup, it is a nested holder, so its six strings are put on the first call that
   * reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 6 equals the six puts below, ids 0 to 5 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // In the data binding library, id 0 is BR._all, the id used to signal that every property
      // changed. Here it is an ordinary entry, so convertBrIdToString(0) returns the string _all.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "onClickListener");
      // viewModel (3) and viewmodel (5) differ only in letter case and are separate ids. Names are
      // matched exactly, so a layout variable declared under one spelling is not reached through
      // the other's id.
      sKeys.put(3, "viewModel");
      sKeys.put(4, "viewModelChild");
      sKeys.put(5, "viewmodel");
    }
  }
}
