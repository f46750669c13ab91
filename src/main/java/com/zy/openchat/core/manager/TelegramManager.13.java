package com.zy.openchat.core.manager;
import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;
import com.zy.openchat.core.model.redpacket.RedPacketPickUser;
import com.zy.openchat.core.model.remittance.RemittanceDetailInfo;
import com.zy.openchat.core.model.remittance.RemittanceInfo;
import com.zy.openchat.core.model.wallet.ThirdRechargeChannelInfo;
import com.zy.openchat.core.model.wallet.WalletInfo;
import com.zy.openchat.core.model.wallet.WalletOrderInfo;
import com.zy.openchat.core.model.wallet.WalletRechargeRes;
import com.zy.openchat.core.model.wallet.WalletTixianRes;
import com.zy.openchat.util.Common;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelegramManager {

    /* 获取红包详情 */
    public void queryRp(final Context context, long redPacketId, final TgResultBlock<RedPacketInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> param = new HashMap<>();
        param.put("redPacketId", redPacketId);

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "redpacket.detail");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("queryRp", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                JsonObject resultData = customResultData(result);
                if (resultData != null) {
                    RedPacketInfo queryRp = new Gson().fromJson(resultData, RedPacketInfo.class);
                    resultBlock.onResult(request, result, queryRp);
                } else {
                    resultBlock.onResult(request, result, null);
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 领取红包 */
    public void gotRp(final Context context, long redPacketId, final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> param = new HashMap<>();
        param.put("redPacketId", redPacketId);

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "redpacket.get");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("gotRp", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                List<RedPacketPickUser> redPacketPickUsers = null;

                int statusCode = customResultCode(result);
                JsonArray resultListData = customResultListData(result, true);
                if (resultListData != null) {
                    redPacketPickUsers = new Gson().fromJson(resultListData, new TypeToken<List<RedPacketPickUser>>(){}.getType());
                }

                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "领取成功", redPacketPickUsers));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, "领取失败", redPacketPickUsers));
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }
    /* 创建转账 */
    public void createTransferMoney(final Context context, RemittanceInfo remittanceInfo, final TgResultBlock<TgResponse> resultBlock) {
        if (remittanceInfo == null) return;
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "remittance.remit");
        options.put("parameters", new Gson().toJson(remittanceInfo));
        options.put("@extra", requestId);

        addTask("remittanceRemit", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                int statusCode = customResultCode(result);

                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "转账成功"));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, "转账失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }
    /* 接受转账 */
    public void reciveTransferMoney(final Context context, long cId, final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "remittance.receive");

        Map<String, Object> param = new HashMap<>();
        param.put("remittanceId", cId);

        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("remittanceReceive", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                int statusCode = customResultCode(result);

                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "接收转账成功"));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, "接收转账失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 提醒接受转账 */
    public void hintTransferMoney(final Context context, long cId, final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        // 准备参数
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "remittance.remind");

        Map<String, Object> param = new HashMap<>();
        param.put("remittanceId", cId);

        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("remittanceRemind", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                int statusCode = customResultCode(result);
                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "提醒接收转账成功"));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, "提醒接收转账失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }
    /* 退款*/
    public void refundTransferMoney(final Context context, long cId, final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        // 准备参数
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "remittance.refund");

        Map<String, Object> param = new HashMap<>();
        param.put("remittanceId", cId);

        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("createRp", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                int statusCode = customResultCode(result);
                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "退款成功"));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, "退款失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }
    /* 获取转账详情 */
    public void queryTransferMoney(final Context context, long cId, final TgResultBlock<RemittanceDetailInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> param = new HashMap<>();
        param.put("remittanceId", cId);

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "remittance.getRecord");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("queryRp", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                JsonObject resultData = customResultData(result);
                if (resultData != null) {
                    RemittanceDetailInfo transferMoneyDetail = new Gson().fromJson(resultData, RemittanceDetailInfo.class);
                    resultBlock.onResult(request, result, transferMoneyDetail);
                } else {
                    resultBlock.onResult(request, result, null);
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 查询钱包信息*/
    public void queryWalletInfo(final Context context, final TgResultBlock<WalletInfo> resultBlock){
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "wallet.info");
        options.put("parameters", "{}");
        options.put("@extra", requestId);
        addTask("queryWalletInfo", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object data) {
                if (isActivityDestroy(context)) return;
                JsonObject resultData = customResultData(result);
                if (resultData != null) {
                    WalletInfo walletInfo = new Gson().fromJson(resultData, WalletInfo.class);
                    resultBlock.onResult(request, result, walletInfo);
                } else {
                    resultBlock.onResult(request, result, null);
                }
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 设置钱包密码*/
    public void setWalletPayPassword(final Context context,String oldPassword, String newPassword, final TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> param = new HashMap<>();

        if (!TextUtils.isEmpty(oldPassword)) param.put("old_password", Common.MD5(oldPassword));
        param.put("new_password",Common.MD5(newPassword));

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "web.account.setWalletPassword");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);
        addTask("setWalletPayPassword", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) return;
                int statusCode = customResultCode(result);

                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "钱包密码设置成功"));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, "钱包密码设置失败，请稍后重试("+statusCode+")"));
                }
            }
            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 校验钱包密码*/
    public void checkWalletPayPassword(final Context context,String password,final TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> param = new HashMap<>();
        param.put("password", Common.MD5(password));

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "web.account.checkWalletPassword");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);
        addTask("checkWalletPassword", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) return;
                int statusCode = customResultCode(result);
                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "密码校验成功"));
                } else {
                    String msg = "密码校验失败";
                    if(statusCode == 400) msg="密码无效";
                    if(statusCode == 401) msg="密码错误";
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, msg));
                }
            }
            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                resultBlock.onTimeout(request);
            }
        });
    }


    /* 获取钱包流水列表 */
    public void queryWalletOrderListCall(final Context context, int count, int page, final TgResultBlock<List<WalletOrderInfo>> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> param = new HashMap<>();
        param.put("count", (int) count);
        param.put("page", (int) page);

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "wallet.records");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("queryWalletOrderListCall", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }

                List<WalletOrderInfo> walletOrderList = null;
                JsonArray resultListData = customResultListData(result, false);
                if (resultListData != null) {
                    walletOrderList = new Gson().fromJson(resultListData, new TypeToken<List<WalletOrderInfo>>(){}.getType());
                }
                resultBlock.onResult(request, result, walletOrderList);
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 获取红包流水列表 */
    public void queryRedHistoryCall(final Context context, int status, int count, int page, final TgResultBlock<List<RedPacketInfo>> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> param = new HashMap<>();
        param.put("type", (int) status);
        param.put("count", (int) count);
        param.put("page", (int) page);

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "redpacket.record");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("queryRedHistoryCall", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }

                List<RedPacketInfo> redPacketList = null;
                JsonArray resultListData = customResultListData(result, false);
                if (resultListData != null) {
                    redPacketList = new Gson().fromJson(resultListData, new TypeToken<List<RedPacketInfo>>(){}.getType());
                }
                resultBlock.onResult(request, result, redPacketList);
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 钱包充值*/
    public void WalletRechargeRequest(final Context context,final TgResultBlock<WalletRechargeRes> resultBlock){
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "web.recharge");
        options.put("parameters", "{}");
        options.put("@extra", requestId);
        addTask("WalletRechargeRequest", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object data) {
                if (isActivityDestroy(context)) return;
                JsonObject resultData = customResultData(result);
                if (resultData != null) {
                    WalletRechargeRes walletRechargeRes = new Gson().fromJson(resultData, WalletRechargeRes.class);
                    resultBlock.onResult(request, result, walletRechargeRes);
                } else {
                    resultBlock.onResult(request, result, null);
                }
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 提现*/
    public void WalletTixianRequest(final Context context,float money,String password,final TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> param = new HashMap<>();
        param.put("amount", (float) money);
        param.put("password", password);

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "web.withdraw");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);
        addTask("WalletTixianRequest", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object data) {
                if (isActivityDestroy(context)) return;
                JsonObject resultData = customResultData(result);
                int statusCode = customResultCode(result);

                if (statusCode == 200 && resultData != null) {
                    WalletTixianRes walletTixianRes = new Gson().fromJson(resultData, WalletTixianRes.class);
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "", walletTixianRes));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, ""));
                }
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                resultBlock.onTimeout(request);
            }
        });
    }
    /* 查询第三方充值渠道*/
    public void queryThirdRechargeChannels(final Context context,final TgResultBlock<ThirdRechargeChannelInfo> resultBlock){
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "wallet.getThirdChannels");
        options.put("parameters", "{}");
        options.put("@extra", requestId);
        addTask("queryThirdRechargeChannels", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object data) {
                if (isActivityDestroy(context)) return;
                JsonObject resultData = customResultData(result);
                if (resultData != null) {
                    ThirdRechargeChannelInfo thirdRechargeChannelInfo = new Gson().fromJson(resultData, ThirdRechargeChannelInfo.class);
                    resultBlock.onResult(request, result, thirdRechargeChannelInfo);
                } else {
                    resultBlock.onResult(request, result, null);
                }
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                resultBlock.onTimeout(request);
            }
        });
    }
}
