/*
 * Shows a titled help screen built around a list view. onCreate inflates the layout, then initView
 * sets the title and attaches a HelpCenterAdapter given this activity. The two string arrays line
 * up by position: each heading has a matching body, the first for general help answers and the
 * second for the invite-friends rules. Other screens open it through the static starter, which
 * needs only a Context.
 */
package com.dt.yqf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.dt.yqf.R;

public class HelpCenterActivity extends BaseTitleActivity {
    /**
     * Two headings, matched by position with the two bodies in answerContents, so adding an entry
     * means adding to both arrays in the same place.
     */
    String[] questionContents = {"帮助中心", "《邀请好友》活动规则"};
    /**
     * Each body formats itself with newline and tab characters instead of markup: a double newline
     * separates sections and a tab indents the closing notes.
     */
    String[] answerContents = {"【官方网站】\n" +
            "www.help-center.example\n\n" +
            "【客服电话及值班时间】\n" +
            "客服电话：400-000-0000 值班时间：9:00-18:00\n\n" +
            "【178主要的服务用户是？】\n" +
            "178的主要服务用户是专业的理财师，旨在为全国各地的理财师提供丰富优质的线上产品和快捷方便的交流平台。\n\n" +
            "【注册时填写的手机号必须是我本人的吗？】\n" +
            "注册时的手机号码最好是您本人常用的手机号码。在本平台的交易过程中，我们会优先以注册号码作为您的首要联系方式，其中包括产品预约确认、订单状态、返佣提醒等情况，所以我们建议您填写本人的常用手机号码，以保障您能及时收到讯息。我们在此向您承诺，我们不会随意泄露您的手机号码，请您放心注册。\n\n" +
            "【如何快速查询产品】\n" +
            "快速查询产品有三个途径：1、有意向购买的产品具有某一个特性，比如“高收益”，可在首页直接点击“高收益”标签进入；2、产品页有搜索框，直接搜索您感兴趣的产品；3、点击产品页的分类，如“信托”、“资管计划”等进入产品列表。\n\n" +
            "【如何预约】\n" +
            "已注册且完善资料的用户点击任一产品详情进行预约，或拨打电话咨询客服。\n\n" +
            "【如何邀请好友】\n" +
            "进入邀请好友界面，输入受邀人的手机号或点击通讯录标识选择好友号码，点击实名邀请或者匿名邀请即可。\n\n" +
            "【实名邀请和匿名邀请的区别】\n" +
            "实名邀请发出的短信将会显示您注册时填写的手机号码和姓名，匿名邀请不会显示您的任何信息。\n\n" +
            "【出单后，多久可以拿到返佣】\n" +
            "在项目已成立的前提下，178平台承诺到款已确认且收到客户签订的有效合同后的一个工作日内将相应的佣金发放至您的指定账户。\n\n" +
            "【客户合同应该寄往哪个地址】\n" +
            "在您成功预约产品后，请尽快将客户合同及相关资料（包括汇款凭条复印件、产品认购人身份证正反面复印件、银行卡复印件及认购指南中要求的其他必备资料）寄往以下地址：示例市示例路1号示例大厦101室，邮编000000。\n\n" +
            "【完整的认购产品流程是什么】\n" +
            "1、选择产品（浏览产品后进行选择）\n" +
            "2、预约购买（App中填写信息，立即预约）\n" +
            "3、确认额度（客服电话联系用户确认相关信息）\n" +
            "4、合同发出（由178发出有效的产品合同）\n" +
            "5、签订合同（待客户收到合同后，进行有效签订）\n" +
            "6、回收合同（寄回有效签订后的合同）\n" +
            "7、客户汇款（汇款到指定账户中）\n" +
            "8、到款确认（提供汇款凭证，产品方确认到款）\n" +
            "9、项目成立（认购成功）\n" +
            "10、结算佣金（佣金将汇入用户指定银行账户）\n" +
            "11、发确认函\n\n" +
            "温馨提示：\n" +
            "\t·178不保证每个产品都有足够的额度认购；\n" +
            "\t·178不保证客户汇款后的产品一定会成立；\n" +
            "\t·“官方客服”指示例企业的官方客服，非在178注册的理财顾问。",

            "一、邀请规则：\n" +
                    "1、在“邀请好友”中，点击“立即邀请”，输入好友手机号或点击“通讯录标识”选择好友号码，发送邀请即可，可邀请多人哦！\n" +
                    "2、用户可选择发送实名邀请或匿名邀请，实名邀请发出的短信将会显示您注册时填写的手机号码和姓名，匿名邀请不会显示您的任何信息；\n" +
                    "3、被邀请人只要通过您分享的链接注册成功后，邀请关系即成立；\n" +
                    "4、若邀请人和被邀请人为同一个用户，邀请关系无法成立。\n\n" +
                    "二、邀请利益：\n" +
                    "1、邀请长期奖励：邀请长期奖励：邀请人注册后每12个月计为一个工作年度，邀请长期奖励标准为被邀请人实发佣金的2%。邀请长期奖励规则为：第一个工作年度内，邀请人无论是否出单，均可按标准享受邀请长期奖励；从第二个工作年度起，邀请人在上一个工作年度内出单不少于一件，方可按标准享受邀请长期奖励。\n" +
                    "2、平台结算被邀请人手续费的同时，兑现邀请人的邀请奖励。\n" +
                    "3、178将不定期推出活动，届时将根据活动规则，兑现邀请人的活动奖励，敬请关注。\n\n" +
                    "本活动最终解释权归示例企业所有"};

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and returns
     * null before it exists.
     */
    private void initView() {
        setTitleText("帮助中心");

        ListView listView = (ListView) findViewById(R.id.lv_help_center);
        // The adapter receives the activity itself as its context.
        listView.setAdapter(new HelpCenterAdapter(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help_center);
        // Called after the layout is set so the list view can be found.
        initView();
    }

    /**
     * Adds no extras, so the screen always opens with the same fixed content.
     */
    public static void startHelpCenterActivity(Context context) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        context.startActivity(intent);
    }
}
