/*
 * Lays out and prints shipping labels on a Bluetooth label printer. Lable is the entry point: it
 * first masks or trims the receiver's name and mobile on the bean in place, then picks one
 * renderer from the printer model and the template id. Each renderer takes the shared protocol
 * object from the BluetoothPrinterManager singleton and does nothing if there is none. It then
 * calls setPage, draws lines, text, barcodes and raw-resource images at absolute coordinates, and
 * ends with printAndFeed. splitWaybill formats the waybill number into groups of four for the
 * human-readable copies.
 */
package com.talnelin.printer.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talnelin.printer.R;

import printer.util.DateFormatUtil;
import printer.util.StringUtils;
import com.squareup.picasso.Picasso;

import io.vin.android.bluetoothprinterprotocol.BluetoothPrinterManager;
import io.vin.android.bluetoothprinterprotocol.IBluetoothPrinterProtocol;
import io.vin.android.bluetoothprinterprotocol.PrintCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stateless helper: every method is static and reads only its arguments and the printer manager
 * singleton, so calls share no data except the current printer protocol.
 */
public class PrintLableUtil {
    
    /**
     * Entry point for printing one label. The branch order matters: the model check is tested
     * before the template ids, so a KM-202BT or N41BT printer always gets the small label whatever
     * the template. The KM-118B/KM-218BT model check comes after the template ids, so those
     * printers only get kmLabel2 for template ids not listed earlier.
     */
    public static void Lable(Context context, PrintBean bean, String model, PrintDevice.Template template) {
        // Must run before any renderer, because each renderer reads the receiver name and mobile
        // straight from the bean; the bean is changed in place, so the caller also sees the masked
        // or trimmed values afterwards.
        hideSensitiveInfo(bean);
        // && binds tighter than ||, so this branch is taken when model equals "KM-202BT" or equals
        // "N41BT"; for any other model, including null, control falls through to the template id
        // checks.
        if (!TextUtils.isEmpty(model) && "KM-202BT".equals(model) || "N41BT".equals(model)) {
            newSmallLabel(bean, context, template, model);
        }else if ("66660001".equals(template.getTempId()) || "66660004".equals(template.getTempId())
                || "66660005".equals(template.getTempId())) { // 小面单
            // Reached for these three template ids only when the model is neither of the two
            // above; for example model "KM-118B" with template "66660005" lands here, not in
            // kmLabel2.
            newSmallLabel(bean, context, template, model);
        } else if ("66660003".equals(template.getTempId()) || "66660006".equals(template.getTempId())
                || "66660007".equals(template.getTempId())){
            // These three template ids get the large two-part layout; the final else sends every
            // unmatched case to the same renderer.
            newLable2(bean, context, template);
        } else if (!TextUtils.isEmpty(model) && (model.contains("KM-118B")||model.contains("KM-218BT"))){//118B
            // contains() rather than equals(), so any model string holding either substring
            // matches, e.g. "KM-118B-X" would also take this path.
            kmLabel2(bean, context, template);
        }
        else {
            // Default layout for any model and template id not matched above, including a null or
            // empty model.
            newLable2(bean, context, template);
        }
    }

    /**
     * Rewrites the receiver name and mobile on the bean: masked when the print-hide flag is set,
     * only trimmed otherwise. Null fields are left null in both cases, so later code must still
     * handle null.
     */
    private static void hideSensitiveInfo(PrintBean bean) {
        if (bean.getPrintHide()) {// 隐藏
            if (bean.getReceiveName() != null) {
                // Trimming happens before masking, so leading or trailing spaces do not count
                // toward the masked length.
                bean.setReceiveName(StringUtils.maskName(bean.getReceiveName().trim()));
            }
            if (bean.getReceiveMobile() != null) {
                bean.setReceiveMobile(StringUtils.maskMiddle(bean.getReceiveMobile().trim()));
            }
        } else {
            if (bean.getReceiveName() != null) {
                bean.setReceiveName(bean.getReceiveName().trim());
            }
            if (bean.getReceiveMobile() != null) {
                bean.setReceiveMobile(bean.getReceiveMobile().trim());
            }
        }
    }

    
    /**
     * Renders an 800 x 1440 page in three stacked copies: a main copy with large receiver text and
     * barcode, a middle copy with smaller text and a signature block, and a bottom copy with
     * goods, weight, fee and print-time lines. All coordinates are fixed numbers; only the address
     * line splits and the optional images depend on the data. The receiver and sender addresses
     * are read with length() directly, so this method expects both to be non-null.
     */
    public static void kmLabel2(final PrintBean bean,Context context, PrintDevice.Template template) {
        IBluetoothPrinterProtocol protocol = BluetoothPrinterManager.getInstance().getBluetoothPrinterProtocol();
        // No connected printer means no protocol, and the method quietly prints nothing.
        if (protocol == null) {
            return;
        }

        // setPage must come before any draw call, since the draw calls place items inside the page
        // it defines.
        protocol.setPage(800, 1440, 1);
        // Brand header and footer images are drawn only for these two template ids. Picasso's
        // get() loads synchronously, and only IOException is caught here, so a load failure skips
        // just that image and printing continues.
        if (template.getTempId().equals("66660005") || template.getTempId().equals("66660007")) {
            try {
                protocol.drawImage(200, 36, Picasso.with(context).load(R.raw.icon_yuanzhunda).resize(200, 80).get(), 200, 80);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                protocol.drawImage(0, 1382, Picasso.with(context).load(R.raw.icon_print_yzd).resize(600, 40).get(), 600, 40);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Badge shown when the declared goods value is positive; any exception while loading it is
        // swallowed, so a missing badge never stops the label.
        if (bean.getGoodsValue() != null && bean.getGoodsValue() > 0.00) {
            try {
                protocol.drawImage(672, 16, Picasso.with(context).load(R.raw.icon_bao_min).resize(100, 50).get(),100,50);
            } catch (Exception e) {
            }
        }
        // Freight-collect badge, drawn below the goods-value badge at the same x, so both can
        // appear together.
        if (bean.getMonthMoneyType() != null && bean.getMonthMoneyType().equals(PrintManager.SettleType.FREIGHT_COLLECT.getType())) {
            try {
                protocol.drawImage(672, 72, Picasso.with(context).load(R.raw.icon_dao_min).resize(100, 50).get(),100,50);
            } catch (Exception e) {
            }
        }
        // Full-width separators at y 120, 232, 312 and so on split the main copy into rows; the
        // text for each row sits between two of these lines.
        protocol.drawLine(0, 120, 800,120, 2, 0);
        String shortAddress = bean.getShortAddress();
        if (shortAddress!=null&&!shortAddress.isEmpty()){
            // The short address is drawn at size 128, the largest text on the label; when it is
            // null or empty the row is left blank.
            protocol.drawText(120, 136, 0, 0, shortAddress, 128, 0, 0, 0);
        }
        protocol.drawLine(0, 232, 800,232, 2, 0);
        protocol.drawRect(24,240,88,304,2,0);
        protocol.drawText(32, 248, 0, 0, "集", 56, 0, 0, 0);
        // Destination barcode and its digits are both skipped when the value is null or empty, so
        // the row only shows the boxed marker on the left.
        String destinationBarCode = bean.getDestinationBarCode();
        if (destinationBarCode!=null&&!destinationBarCode.isEmpty()){
            protocol.drawBarCode(544, 240, 48, 2, destinationBarCode, 0, 0);
            protocol.drawText(576, 288, 0, 0, destinationBarCode, 32, 0, 0, 0);
        }
        protocol.drawLine(0, 312, 800,312, 2, 0);
        protocol.drawRect(24,336,88,400,2,0);
        protocol.drawText(32, 344, 0, 0, "收", 56, 0, 0, 0);
        // Name and mobile are joined with two spaces; a null name or mobile prints as the text
        // "null" here, because plain concatenation is used without nullToEmpty.
        protocol.drawText(104,328,0,0,bean.getReceiveName()+"  " +bean.getReceiveMobile(),48, 0, 0, 0);
        String receiveAddress = bean.getReceiveAddress();
        // At size 48 the receiver address is wrapped by hand after 28 characters into at most two
        // lines: a 30-character address gives 28 characters at y 360 and 2 at y 392. Anything past
        // the second line is not wrapped again.
        if(receiveAddress.length()>28){
            String a1 = receiveAddress.substring(0, 28);
            String a2=receiveAddress.substring(28);
            protocol.drawText(104,360,0,0,a1,48, 0, 0, 0);
            protocol.drawText(104,392,0,0,a2,48, 0, 0, 0);
        }else{
            protocol.drawText(104,360,0,0,receiveAddress,48, 0, 0, 0);
        }
        protocol.drawLine(0, 432, 800,432, 2, 0);
        // The sender block in the main copy uses size 16, so its address wraps at 42 characters
        // instead of 28.
        protocol.drawText(32, 464, 0, 0, "寄", 56, 0, 0, 0);
        protocol.drawText(104,448,0,0,bean.getSenderName()+"  " +bean.getSenderMobile(),16, 0, 0, 0);
        String senderAddress = bean.getSenderAddress();
        if(senderAddress.length()>42){
            String a1 = senderAddress.substring(0, 42);
            String a2=senderAddress.substring(42);
            protocol.drawText(104,472,0,0,a1,16, 0, 0, 0);
            protocol.drawText(104,496,0,0,a2,16, 0, 0, 0);
        }else{
            protocol.drawText(104,472,0,0,senderAddress,16, 0, 0, 0);
        }
        protocol.drawLine(0, 528, 800,528, 2, 0);
        // Main waybill barcode, with its digits printed underneath; getBarCode() is used as is,
        // without nullToEmpty.
        protocol.drawBarCode(120,552,96,2,bean.getBarCode(),0, 0);
        protocol.drawText(184, 656, 0, 0, bean.getBarCode(), 32, 0, 0, 0);
        protocol.drawLine(0, 688, 800,688, 2, 0);

        // Date and time are taken as two separate strings so they can sit on two lines in the
        // narrow left cell of the signature row.
        String printDate = DateFormatUtil.formatNow("yyyy-MM-dd");
        String time = DateFormatUtil.formatNow("HH:mm:ss");
        protocol.drawText(32, 712, 0, 0, printDate, 24, 0, 0, 0);
        protocol.drawText(32, 744, 0, 0, time, 24, 0, 0, 0);
        protocol.drawText(32, 856, 0, 0, "打印时间：", 24, 0, 0, 0);
        protocol.drawLine(168, 696, 168,880, 2, 0);
        // QR code between the two vertical dividers at x 168 and x 360; its content is a fixed
        // string, not taken from the bean.
        protocol.drawQRCode(184, 704, "www.express.example", 8, 2, 0);
        protocol.drawLine(360, 696, 360,880, 2, 0);
        protocol.drawText(384, 712, 0, 0, "快件送达收件人地址，经收件人或收件人（寄件人）", 16, 0, 0, 0);
        protocol.drawText(384, 744, 0, 0, "允许的代签收人签字，视为送达。您的签字代表您", 16, 0, 0, 0);
        protocol.drawText(384, 776, 0, 0, "已验收此包裹，并已确认商品信息无误、包装完好、", 16, 0, 0, 0);
        protocol.drawText(384, 808, 0, 0, "没有划痕、破损等表面质量问题。", 16, 0, 0, 0);
        protocol.drawText(664, 856, 0, 0, "签收栏", 24, 0, 0, 0);
        // Smaller barcode (height 40, width 1) that heads the middle copy; the same waybill number
        // is repeated in each copy.
        protocol.drawBarCode(440, 896, 40, 1, bean.getBarCode(), 0, 0);
        protocol.drawText(480, 944, 0, 0, bean.getBarCode() , 32, 0, 0, 0);
        // Start of the middle copy: receiver and sender rows repeated at size 16.
        protocol.drawLine(0, 976, 800,976, 2, 0);
        protocol.drawRect(24,984,88,1048,2,0);
        protocol.drawText(32, 992, 0, 0, "收", 56, 0, 0, 0);
        protocol.drawText(104,984,0,0,bean.getReceiveName()+"  " +bean.getReceiveMobile(),16, 0, 0, 0);
        // The middle copy splits the receiver address at 42 characters, matching its size-16 text,
        // while the main copy above splits at 28 for size 48.
        if(receiveAddress.length()>42){
            String a1 = receiveAddress.substring(0, 42);
            String a2=receiveAddress.substring(42);
            protocol.drawText(104,1008,0,0,a1,16, 0, 0, 0);
            protocol.drawText(104,1032,0,0,a2,16, 0, 0, 0);
        }else{
            protocol.drawText(104,1008,0,0,receiveAddress,16, 0, 0, 0);
        }
        protocol.drawLine(0, 1056, 800,1056, 2, 0);
        protocol.drawText(32, 1064, 0, 0, "寄", 56, 0, 0, 0);
        protocol.drawText(104, 1064, 0, 0, bean.getSenderName() + "  " + bean.getSenderMobile(), 16, 0, 0, 0);
        if(senderAddress.length()>42){
            String a1 = senderAddress.substring(0, 42);
            String a2=senderAddress.substring(42);
            protocol.drawText(104,1088,0,0,a1,16, 0, 0, 0);
            protocol.drawText(104,1108,0,0,a2,16, 0, 0, 0);
        }else{
            protocol.drawText(104,1088,0,0,senderAddress,16, 0, 0, 0);
        }
        protocol.drawLine(0, 1116, 800,1116, 2, 0);
        protocol.drawLine(0, 1136, 800,1136, 2, 0);
        protocol.drawBarCode(440, 1144, 40, 1, bean.getBarCode(), 0, 0);
        protocol.drawText(480, 1184, 0, 0, bean.getBarCode(), 32, 0, 0, 0);
        protocol.drawLine(0, 1208, 800,1208, 2, 0);

        // Receiver text in the bottom copy is drawn after the barcode and lines that frame it; the
        // draw order does not change the placement.
        protocol.drawText(32, 1144, 0, 0, "收", 56, 0, 0, 0);
        protocol.drawText(104,1144,0,0,bean.getReceiveName()+"  " +bean.getReceiveMobile(),16, 0, 0, 0);
        // This copy wraps the receiver address at 24 characters, while the other copies use 28 and
        // 42, so the same address can break at three different points on one label.
        if(receiveAddress.length()>24){
            String a1 = receiveAddress.substring(0, 24);
            String a2=receiveAddress.substring(24);
            protocol.drawText(104,1168,0,0,a1,16, 0, 0, 0);
            protocol.drawText(104,1192,0,0,a2,16, 0, 0, 0);
        }else{
            protocol.drawText(104,1168,0,0,receiveAddress,16, 0, 0, 0);
        }
        // The pickup-code line is only drawn when a code exists; the goods, remark and fee lines
        // below are always drawn, empty or not.
        if (bean.getGotCode() != null && !bean.getGotCode().isEmpty()) {
            protocol.drawText(32,1216,0,0,"寄 件 码：" +bean.getGotCode(),24, 0, 0, 0);
        }
        // nullToEmpty keeps a missing goods name or remark from printing as "null" after the label
        // prefix.
        protocol.drawText(32, 1248, 0, 0, "内容品名：" + StringUtils.nullToEmpty(bean.getGoodsName()), 24, 0, 0, 0);
        protocol.drawText(32, 1280, 0, 0, "备    注：" + StringUtils.nullToEmpty(bean.getRemark()), 24, 0, 0, 0);
        protocol.drawText(32, 1312, 0, 0, "数量：1", 24, 0, 0, 0);
        protocol.drawText(232, 1312, 0, 0, "重量："+ StringUtils.nullToEmpty(bean.getWeight()) + "kg", 24, 0, 0, 0);
        protocol.drawText(440, 1312, 0, 0, "运费：￥"+StringUtils.nullToEmpty(bean.getCollection()), 24, 0, 0, 0);
        // A positive premium is printed with toPlainString2; a null or zero premium prints just
        // the label with the currency sign and no amount.
        protocol.drawText(640, 1312, 0, 0, bean.getPremium()!=null&&bean.getPremium().doubleValue()>0.00D?"保费：￥"+StringUtils.toPlainString2(bean.getPremium()):"保费："+"￥", 24, 0, 0, 0);
        protocol.drawText(32, 1344, 0, 0, "打印时间："+ DateFormatUtil.formatNow("yy-MM-dd HH:mm"), 24, 0, 0, 0);
        // The callback bodies are empty, so Lable returns without any print result reaching its
        // caller.
        protocol.printAndFeed(new PrintCallback() {
            @Override
            public void onPrintSuccess() {

            }
            @Override
            public void onPrintFail(int errorCode) {
            }
        });
    }


    /**
     * Renders a 600 x 1422 page in three parts: a top part with a large barcode and receiver
     * block, then two copies below, each headed by its own smaller barcode. Template ids
     * "66660005" and "66660007" add images and shift some rows down through marginY. Every bitmap
     * loaded here is collected in a map and recycled after printAndFeed returns.
     */
    private static void newLable2(PrintBean bean, Context context, PrintDevice.Template template) {
        IBluetoothPrinterProtocol bluetoothProtocol = BluetoothPrinterManager.getInstance().getBluetoothPrinterProtocol();
        if (bluetoothProtocol == null) {
            return;
        }
        // Two template ids decide whether the brand, promise, and footer images are drawn and
        // which vertical offset is used.
        boolean isNewTemplate = template.getTempId().equals("66660005") || template.getTempId().equals("66660007");
        // marginY feeds coordinates of the form (k + marginY) * 7.9, cast to int: the first
        // separator at (14 + marginY) * 7.9 lands at 126 for these templates (16 * 7.9 = 126.4)
        // and at 114 otherwise (14.5 * 7.9 = 114.55).
        float marginY = isNewTemplate ? 2.0f : 0.5f;

        String nowText = DateFormatUtil.formatNow("yy-MM-dd HH:mm");                                        // 打印时间
        String centerTopText = StringUtils.nullToEmpty(bean.getDestinationBarCode());                  // 目的地
        String shortAddress = StringUtils.nullToEmpty(bean.getShortAddress());                         // 简码

        String barCodeText = StringUtils.nullToEmpty(bean.getBarCode());                               // 条形码号

        // Grouped form such as "1234 5678 9", used as readable text under the barcodes;
        // barCodeText keeps the raw number for the barcodes themselves.
        String subBarCodeText = splitWaybill(barCodeText);

        String senderName = "寄件人：" + StringUtils.nullToEmpty(bean.getSenderName());                   // 寄件人
        String senderMobile = "寄件人电话：" + StringUtils.nullToEmpty(bean.getSenderMobile());           //寄件人电话
        // Name and phone joined with one space for the compact lines of the lower copies; missing
        // parts become empty strings, so an absent name still leaves a leading space.
        String senderNamePhone = StringUtils.nullToEmpty(bean.getSenderName()) + " "
                + StringUtils.nullToEmpty(bean.getSenderMobile());                                    // 寄件人姓名电话
        String senderAddress = StringUtils.nullToEmpty(bean.getSenderAddress());                      // 寄件人地址
        // The mobile is preferred; only when it is null or empty is the phone field used instead.
        String receiveNamePhone = "";                                                                 // 收件人姓名、电话
        if (!TextUtils.isEmpty(bean.getReceiveMobile())) {
            receiveNamePhone = StringUtils.nullToEmpty(bean.getReceiveName()) + " " + StringUtils.nullToEmpty(bean.getReceiveMobile());
        } else {
            receiveNamePhone = StringUtils.nullToEmpty(bean.getReceiveName()) + " " + StringUtils.nullToEmpty(bean.getReceivePhone());
        }
        String receiveAddress = StringUtils.nullToEmpty(bean.getReceiveAddress());                    //收件人地址
        String goodsName = "物品：" + StringUtils.nullToEmpty(bean.getGoodsName());                     // 物品名称
        String number = "数量：" + bean.getNumber();                                                      // 件数
        String weight = "重量：" + StringUtils.nullToEmpty(bean.getWeight()) + "kg";                     // 重量
        String collection = "代收：￥" + StringUtils.nullToEmpty(bean.getCollection());                  // 代收金额
        String gotCode = "";
        if (!TextUtils.isEmpty(bean.getGotCode())) {
            gotCode = "寄件码：" + bean.getGotCode();                                                     // 寄件码
        } else {
            gotCode = "订单号：" + StringUtils.nullToEmpty(bean.getOrderNumber());                        // 订单号
        }
        String remark = "备注：" + StringUtils.nullToEmpty(bean.getRemark());                            // 备注
        // Stays empty unless the arrive freight is positive; the amount is formatted with
        // toPlainString2.
        String arriveFreight = "";
        if (bean.getArriveFreight() != null && bean.getArriveFreight().doubleValue() > 0.00D) {
            arriveFreight = "到付：￥" + StringUtils.toPlainString2(bean.getArriveFreight());

        }
        String time = "打印：" + nowText;                                    // 打印时间

        // Page is 600 wide, narrower than kmLabel2's 800, so all x coordinates in this method stay
        // within 0..600.
        bluetoothProtocol.setPage(600, 1422, 1);
        // Keyed by raw resource id, so each image appears once per call; the map is only used to
        // recycle the bitmaps at the end.
        Map<Integer, Bitmap> bitmapMap = new HashMap<>();
        if (isNewTemplate) {
            // On the image templates promiseType must be non-null, because equals is called on it;
            // "1" selects one icon and any other value selects the other, both at the same spot.
            if (bean.getPromiseType().equals("1")) {
                try {
                    Bitmap bitmap = Picasso.with(context).load(R.raw.icon_print_shsm).resize(100, 100).get();
                    bitmapMap.put(R.raw.icon_print_shsm, bitmap);
                    // The y coordinate works out to 31 for these templates ((2.0 + 2) * 7.9 =
                    // 31.6, truncated).
                    bluetoothProtocol.drawImage(489, (int) ((marginY + 2) * 7.9), bitmap, 100, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Bitmap bitmap = Picasso.with(context).load(R.raw.icon_print_dlqr).resize(100, 100).get();
                    bitmapMap.put(R.raw.icon_print_dlqr, bitmap);
                    bluetoothProtocol.drawImage(489, (int) ((marginY + 2) * 7.9), bitmap, 100, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Brand logo drawn at a fixed y of 36, unaffected by marginY.
            try {
                Bitmap bitmap = Picasso.with(context).load(R.raw.icon_yuanzhunda).resize(200, 75).get();
                bitmapMap.put(R.raw.icon_yuanzhunda, bitmap);
                bluetoothProtocol.drawImage(280, 36, bitmap, 200, 75);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                Bitmap bitmap = Picasso.with(context).load(R.raw.icon_print_yzd).resize(600, 40).get();
                bitmapMap.put(R.raw.icon_print_yzd, bitmap);
                bluetoothProtocol.drawImage(0, 1382, bitmap, 600, 40);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Goods-value badge, size 80 x 38; exceptions of any kind are swallowed so printing
        // continues without it.
        if (bean.getGoodsValue() != null && bean.getGoodsValue() > 0.00) {
            try {
                Bitmap bitmap = Picasso.with(context).load(R.raw.icon_bao_min).resize(80, 38).get();
                bitmapMap.put(R.raw.icon_bao_min, bitmap);
                if (isNewTemplate) {

                    // On the image templates the promise icon already occupies x 489, so the
                    // badges move left to x 221. The y is (2.0 + 9.5) * 7.9 = 90 here and (0.5 +
                    // 9.5) * 7.9 = 79 on other templates.
                    bluetoothProtocol.drawImage(221, (int) ((marginY+9.5)*7.9), bitmap, 80, 38);
                } else {
                    bluetoothProtocol.drawImage(489, (int) ((marginY+9.5)*7.9), bitmap, 80, 38);

                }
            } catch (Exception e) {
            }
        }

        // Arrive-freight badge uses the same position as the goods-value badge, so when both
        // apply, this one is drawn over it.
        if (bean.getArriveFreight() != null && bean.getArriveFreight() > 0.00D) {
            try {
                //到付
                Bitmap bitmap = Picasso.with(context).load(R.raw.icon_dao_min).resize(80, 38).get();
                bitmapMap.put(R.raw.icon_dao_min, bitmap);
                if (isNewTemplate) {

                    bluetoothProtocol.drawImage(221, (int) ((marginY+9.5)*7.9), bitmap, 80, 38);
                } else {
                    bluetoothProtocol.drawImage(489, (int) ((marginY+9.5)*7.9), bitmap, 80, 38);

                }
            } catch (Exception e) {
            }
        }

        // When both a collection amount and a positive goods value exist, the collection badge
        // goes higher, at (marginY + 4.5) * 7.9 (51 or 39), leaving the lower slot to the
        // goods-value badge.
        if (!TextUtils.isEmpty(bean.getCollection()) && bean.getGoodsValue() != null && bean.getGoodsValue() > 0.00) {
            try {
                //代收
                Bitmap bitmap = Picasso.with(context).load(R.raw.icon_dai_min).resize(80, 38).get();
                bitmapMap.put(R.raw.icon_dai_min, bitmap);
                if (isNewTemplate) {

                    bluetoothProtocol.drawImage(221, (int) ((marginY+4.5)*7.9), bitmap, 80, 38);
                } else {
                    bluetoothProtocol.drawImage(489, (int) ((marginY+4.5)*7.9), bitmap, 80, 38);

                }
            } catch (Exception e) {
            }
        } else if (!TextUtils.isEmpty(bean.getCollection())) {
            // Without a positive goods value the collection badge takes the lower slot at (marginY
            // + 9.5) * 7.9, the same slot the arrive-freight badge can use.
            try {
                //代收
                Bitmap bitmap = Picasso.with(context).load(R.raw.icon_dai_min).resize(80, 38).get();
                bitmapMap.put(R.raw.icon_dai_min, bitmap);
                if (isNewTemplate) {

                    bluetoothProtocol.drawImage(221, (int) ((marginY+9.5)*7.9), bitmap, 80, 38);
                } else {
                    bluetoothProtocol.drawImage(489, (int) ((marginY+9.5)*7.9), bitmap, 80, 38);

                }
            } catch (Exception e) {
            }
        }

        // This separator follows marginY, while the next one at y 205 is fixed, so the header band
        // is shorter on the image templates.
        bluetoothProtocol.drawLine(0, (int) ((14+marginY)* 7.9), 600, (int) ((14+marginY)* 7.9), 2, 0);
        bluetoothProtocol.drawLine(0, 205, 600, 205, 2, 0);

        //收件人
        bluetoothProtocol.drawLine(0, 363, 600, 363, 2, 0);
        bluetoothProtocol.drawLine(39, 363, 39, 679, 2, 0);

        bluetoothProtocol.drawLine(0, 537, 600, 537, 2, 0);
        bluetoothProtocol.drawLine(339, 537, 339, 671, 2, 0);
        // Arrive-freight text at (marginY + 10) * 7.9, i.e. y 94 or 82, next to where the badges
        // sit.
        if (bean.getArriveFreight() != null && bean.getArriveFreight() > 0.00D) {
            //到付
            bluetoothProtocol.drawText(316, (int) ((marginY+10)*7.9), 0, 0, arriveFreight, 24, 1, 0, 0);

        }
        //目的地
        bluetoothProtocol.drawText(387, 71, 0, 0, centerTopText, 32, 1, 0, 0);
        // Short addresses longer than 15 characters drop from size 64 to 48 so they fit the
        // 600-wide row.
        if (shortAddress.length() > 15) {
            bluetoothProtocol.drawText(24, (int) ((marginY+15.5)*7.9), 0, 0, shortAddress, 48, 0, 0, 0);
        }else {
            bluetoothProtocol.drawText(24, (int) ((marginY+15.5)*7.9), 0, 0, shortAddress, 64, 0, 0, 0);
        }

        bluetoothProtocol.drawText(48, 213, 0, 0, "已验视", 24, 0, 0, 0);
        // Outlined box around the inspected marker, drawn after its text; the last argument
        // differs from most calls here (1 instead of 0).
        bluetoothProtocol.drawRect(40, 205, 128, 237, 2, 1);
        bluetoothProtocol.drawText(240, 213, 0, 0, time, 24, 0, 0, 0);

        // Grouped waybill digits drawn just above the receiver separator at y 363, below the main
        // barcode at y 244.
        bluetoothProtocol.drawText(120, 331, 0, 0, subBarCodeText, 32, 1, 0, 0);
        bluetoothProtocol.drawText(4, 418, 0, 0, "收", 32, 1, 0, 0);
        bluetoothProtocol.drawText(4, 560, 32, 128, "服务", 32, 0, 0, 0);
        // Calls with a width and height (520 x 32, 520 x 120) give the text a bounding box,
        // letting a long receiver address wrap inside it; calls with 0, 0 draw a single line.
        bluetoothProtocol.drawText(48, 371, 520, 32, receiveNamePhone, 32, 1, 0, 0);
        bluetoothProtocol.drawText(48, 410, 520, 120, receiveAddress, 24, 1, 0, 0);
        bluetoothProtocol.drawText(48, 553, 0, 0, senderName, 24, 0, 0, 0);        // 寄件人姓名
        bluetoothProtocol.drawText(48, 584, 0, 0, senderMobile, 24, 0, 0, 0);     // 寄件人电话
        bluetoothProtocol.drawText(48, 647, 0, 0, number, 24, 0, 0, 0);           //件数
        bluetoothProtocol.drawText(144, 647, 0, 0, weight, 24, 0, 0, 0);         //重量
        bluetoothProtocol.drawText(352, 616, 0, 0, "签收人：", 24, 0, 0, 0);        //签收人
        bluetoothProtocol.drawText(352, 647, 0, 0, "日期：", 24, 0, 0, 0);           //日期


        // Main barcode: height 80 and width 2, the largest of the three barcodes on this page.
        bluetoothProtocol.drawBarCode(40, 244, 80, 2, barCodeText, 0, 0);

//------------------下面的一联开始-----------------------------------
        bluetoothProtocol.drawLine(0, 766, 600, 766, 2, 0);
        // First lower copy: a vertical divider at x 39 separates the side labels from the
        // receiver, sender and goods rows between y 774 and 1003.
        bluetoothProtocol.drawLine(39, 774, 39, 1003, 2, 0);
        bluetoothProtocol.drawLine(0, 861, 600, 861, 2, 0);
        bluetoothProtocol.drawLine(0, 955, 600, 955, 2, 0);
        //第一栏
        bluetoothProtocol.drawText(280, 742, 0, 0, subBarCodeText, 24, 0, 0, 0);
        bluetoothProtocol.drawText(4, 797, 0, 0, "收", 32, 0, 0, 0);
        bluetoothProtocol.drawText(4, 884, 0, 0, "寄", 32, 0, 0, 0);
        bluetoothProtocol.drawText(4, 948, 24, 56, "品名", 24, 0, 0, 0);

        bluetoothProtocol.drawText(48, 770, 0, 0, receiveNamePhone, 24, 0, 0, 0);  // 收件人姓名和电话
        bluetoothProtocol.drawText(48, 801, 480, 56, receiveAddress, 24, 0, 0, 0);      // 收件人详细地址
        bluetoothProtocol.drawText(48, 869, 0, 0, senderNamePhone, 24, 0, 0, 0);  // 寄件人姓名和电话
        bluetoothProtocol.drawText(48, 900, 480, 56, senderAddress, 24, 0, 0, 0);      // 寄件人详细地址

        bluetoothProtocol.drawText(48, 963, 0, 0, goodsName, 24, 0, 0, 0);        // 物品名称
        bluetoothProtocol.drawText(328, 963, 0, 0, remark, 24, 0, 0, 0);          // 备注

        // Second barcode, height 40 and width 1, heading the first lower copy above the separator
        // at y 766.
        bluetoothProtocol.drawBarCode(221, 695, 40, 1, barCodeText, 0, 0);
//------------------第一联结束上面的完整条形码开始-----------------------------------
        bluetoothProtocol.drawLine(0, 1090, 600, 1090, 2, 0);
        // Second lower copy begins here; its lower rows use (k - marginY) * 7.9, so they move up
        // rather than down on the image templates.
        bluetoothProtocol.drawLine(39, 1090, 39, 1429, 2, 0);


        // For marginY 2.0 these lines fall at 1192 and 1303 ((151 * 7.9) and (165 * 7.9)
        // truncated); for 0.5 at 1204 and 1315.
        bluetoothProtocol.drawLine(0, (int) ((153-marginY)* 7.9), 600, (int) ((153-marginY)* 7.9), 2, 0);
        bluetoothProtocol.drawLine(0, (int) ((167-marginY)* 7.9), 600, (int) ((167-marginY)* 7.9), 2, 0);
        bluetoothProtocol.drawText(280, 1066, 0, 0, subBarCodeText, 24, 0, 0, 0);

        bluetoothProtocol.drawText(4, 1129, 0, 0, "收", 32, 0, 0, 0);
        bluetoothProtocol.drawText(4, 1248, 0, 0, "寄", 32, 0, 0, 0);
        // The side label, remark and count/weight/time rows all follow marginY so they stay
        // aligned with the two lines above.
        bluetoothProtocol.drawText(4, (int) ((168-marginY)* 7.9), 32, 56, "品名", 32, 0, 0, 0);


        bluetoothProtocol.drawText(48, 1098, 0, 0, receiveNamePhone, 24, 0, 0, 0);
        bluetoothProtocol.drawText(48, 1129, 480, 56, receiveAddress, 24, 0, 0, 0);


        bluetoothProtocol.drawText(48, 1216, 0, 0, senderNamePhone, 24, 0, 0, 0);  // 寄件人姓名和电话

        bluetoothProtocol.drawText(48, 1248, 480, 56, senderAddress, 24, 0, 0, 0);


        bluetoothProtocol.drawText(48, (int) ((169-marginY)* 7.9), 0, 0, remark, 24, 0, 0, 0);


        // Print time, count and weight share one row at (173 - marginY) * 7.9, which is 1350 or
        // 1362.
        bluetoothProtocol.drawText(328, (int) ((173-marginY)* 7.9), 0, 0, time, 24, 0, 0, 0);
        bluetoothProtocol.drawText(48, (int) ((173-marginY)* 7.9), 0, 0, number, 24, 0, 0, 0);
        bluetoothProtocol.drawText(184, (int) ((173-marginY)* 7.9), 0, 0, weight, 24, 0, 0, 0);


        // Both branches draw the same text at (marginY + 10.5) * 7.9 (98 or 86), so the collection
        // amount is printed whenever it is non-empty, regardless of goods value.
        if (!TextUtils.isEmpty(bean.getCollection()) && bean.getGoodsValue() != null && bean.getGoodsValue() > 0.00) {
            bluetoothProtocol.drawText(316, (int) ((marginY+10.5)*7.9), 0, 0, collection, 24, 1, 0, 0);
        } else if (!TextUtils.isEmpty(bean.getCollection())) {
            bluetoothProtocol.drawText(316, (int) ((marginY+10.5)*7.9), 0, 0, collection, 24, 1, 0, 0);
        }

        // Third barcode, height 48, heading the second lower copy.
        bluetoothProtocol.drawBarCode(221, 1011, 48, 1, barCodeText, 0, 0);

        // Results are not reported; success and failure callbacks are both empty.
        bluetoothProtocol.printAndFeed(new PrintCallback() {
            @Override
            public void onPrintSuccess() {

            }

            @Override
            public void onPrintFail(int errorCode) {

            }
        });

        // Recycles each bitmap that was loaded once printAndFeed returns; the null check covers a
        // get() that returned null.
        for (Bitmap bitmap : bitmapMap.values()) {
            if (bitmap != null) bitmap.recycle();
        }
    }


    /**
     * Renders a 608 x 1027 compact label with a framed centre block, rotated barcodes and barcode
     * text on the sides, and badge images in the top right. Receiver and sender text switch to a
     * three-line layout when name plus phone is too long. model must be non-null here, because
     * startsWith is called on it when choosing the rotated barcode spot.
     */
    private static void newSmallLabel(PrintBean bean, Context activity, PrintDevice.Template template,String model) {
        IBluetoothPrinterProtocol protocol = BluetoothPrinterManager.getInstance().getBluetoothPrinterProtocol();
        if (protocol == null) {
            return;
        }
        // Full year is used here, unlike the two-digit year in the larger layouts.
        String time = DateFormatUtil.formatNow("yyyy-MM-dd HH:mm");                   // 打印时间
        String shortAddress = StringUtils.nullToEmpty(bean.getShortAddress());        // 简码
        if (shortAddress.contains("-")) {
            String[] str = shortAddress.split("-");
            String secondAddress = str != null & str.length > 1 ? str[1] : "";
            if (str.length > 2 && !"00".equals(str[2])) {
                String fullSecondAddress = secondAddress + "-" + str[2];
            }
        }

        // These four bean values are drawn as given, without nullToEmpty; the print count is
        // inserted into its sentence with plain concatenation.
        String printNum = bean.getPrintNum();                 //打印次数
        String printKeyWord = bean.getPrintKeyWord();       //末位关键字
        String mergeProperty = bean.getMergeProperty();       //合并属性
        String depositReceipt = bean.getDepositReceipt();   //押回单


        String barCode = StringUtils.nullToEmpty(bean.getBarCode());                  // 快件编码
        bean.getSenderMobile();

        String senderNamePhone = StringUtils.nullToEmpty(bean.getSenderName())+" "+ StringUtils.nullToEmpty(bean.getSenderMobile()); // 寄件人姓名电话
        String senderName =bean.getSenderName() ;                                                                        // 寄件人姓名
        String senderMobile =bean.getSenderMobile() ;

        boolean isSenderLongText = false;
        // Length is measured with StringUtils.getByteLength rather than String.length; above 24
        // the name and mobile are drawn on separate lines.
        if(StringUtils.getByteLength(senderNamePhone) > 24){
            isSenderLongText = true;
            if(StringUtils.getByteLength(senderName) > 24){
                // Only a field whose own byte length is over 24 is cut, and then to its first 12
                // characters.
                senderName = senderName.substring(0,12);
            }
            if(StringUtils.getByteLength(senderMobile) > 24){
                senderMobile = senderMobile.substring(0,12);
            }
        }

        boolean isReceiverLongText = false;
        String receiverNamePhone = "";                                                // 收件人姓名电话
        String receiveName = bean.getReceiveName();                                   // 收件人姓名
        String receiveMobile = "";
        // The mobile is preferred and the phone is the fallback, both for the combined line and
        // for the separate mobile line used in the long layout.
        if (!TextUtils.isEmpty(bean.getReceiveMobile())) {
            receiverNamePhone = StringUtils.nullToEmpty(bean.getReceiveName()) + " " + StringUtils.nullToEmpty(bean.getReceiveMobile());
            receiveMobile = bean.getReceiveMobile();
        } else {
            receiverNamePhone = StringUtils.nullToEmpty(bean.getReceiveName()) + " " + StringUtils.nullToEmpty(bean.getReceivePhone());
            receiveMobile = bean.getReceivePhone();
        }

        // Same rule as for the sender: over 24 by getByteLength switches to the split layout and
        // cuts an over-long name or mobile to 12 characters.
        if(StringUtils.getByteLength(receiverNamePhone) > 24){
            isReceiverLongText = true;
            if(StringUtils.getByteLength(receiveName) > 24){
                receiveName = receiveName.substring(0,12);
            }
            if(StringUtils.getByteLength(receiveMobile) > 24){
                receiveMobile = receiveMobile.substring(0,12);
            }
        }
        String receiverAddress = StringUtils.nullToEmpty(bean.getReceiveAddress());   // 收件人详细地址
        String senderAddress = StringUtils.nullToEmpty(StringUtils.nullToEmpty(bean.getSenderAddress()));     // 寄件人详细地址
        String collection = StringUtils.nullToEmpty(bean.getCollection());            // 代收款
        String weight = TextUtils.isEmpty(bean.getWeight()) ? "0" : bean.getWeight();

        if (Double.parseDouble(weight) != 0) {
            weight = weight + " KG";
        }

        //到付
        String arriveFreight = "";
        // Unlike the badge check below, any non-zero amount fills this text, so a negative arrive
        // freight is printed too.
        if (bean.getArriveFreight() != null && bean.getArriveFreight() != 0.00D) {
            arriveFreight = StringUtils.toPlainString2(bean.getArriveFreight());
        }

        Map<Integer, Bitmap> bitmapMap = new HashMap<>();

        // The same two template ids as in the other renderers turn on the header images and move
        // the badges 184 units left.
        boolean isNewTemplate = template.getTempId().equals("66660005")||template.getTempId().equals("66660007");
        // setPage comes before every draw call; width 608 is slightly wider than the 600-wide
        // lines drawn below.
        protocol.setPage(608, 1027, 1);

        // The frame is fixed: horizontal lines mostly span x 40 to 416 or 520, and the vertical
        // line at x 440 bounds the centre block from y 200 to 680.
        protocol.drawLine(0, 120, 600, 120, 2, 0);
        protocol.drawLine(40, 192, 520, 192, 1, 0);   //第一横
        protocol.drawLine(40, 316, 416, 316, 2, 0);   //第二横
        protocol.drawRect(40, 324, 100, 384, 2, 1);
        protocol.drawLine(40, 388, 416, 388, 2, 0);
        protocol.drawLine(40, 560, 416, 560, 2, 0);
        protocol.drawLine(40, 680, 520, 680, 2, 0);
        protocol.drawLine(0, 928, 600, 928, 2, 0);     //第二联上面
        protocol.drawLine(440, 200, 440, 680, 2, 0);

        protocol.drawText(16, 100, 0, 0, time, 24, 0, 0, 0);                 //时间
        protocol.drawRect(252, 52, 288, 88, 2, 1);
        protocol.drawText(260, 60, 0, 0, "KH", 24, 1, 0, 0);
        protocol.drawText(232, 100, 0, 0,  "第"+printNum+"次打印", 20, 0, 0, 0);
        // Arrive-freight and collection labels share the coordinates (396, 76) and (396, 100), so
        // when both apply the collection text is drawn over the freight text.
        if (!TextUtils.isEmpty(arriveFreight)) {
            protocol.drawText(396, 76, 0, 0, "到付:", 24, 0, 0, 0);                     //到付
            protocol.drawText(396, 100, 0, 0, arriveFreight+"元", 24, 0, 0, 0);
        }
        // Both branches draw the same text, so the collection amount appears whenever it is
        // non-empty.
        if (!TextUtils.isEmpty(bean.getCollection()) && bean.getGoodsValue() != null && bean.getGoodsValue() > 0.00) {
            protocol.drawText(396, 76, 0, 0, "代收:", 24, 0, 0, 0);                     //代收
            protocol.drawText(396, 100, 0, 0, collection+"元", 24, 0, 0, 0);

        } else if (!TextUtils.isEmpty(bean.getCollection())) {
            protocol.drawText(396, 76, 0, 0, "代收:", 24, 0, 0, 0);                     //代收
            protocol.drawText(396, 100, 0, 0, collection+"元", 24, 0, 0, 0);

        }
        // Short address is drawn at size 64 across the top band without a length check, unlike the
        // larger layout.
        protocol.drawText(48, 132, 0, 0, shortAddress, 64, 1, 0, 0);      //简码

        protocol.drawBarCode(80, 200, 80, 1, barCode, 0, 0);

        // Models starting with QR-488BT or QR-588BT put the rotated barcode at the right edge from
        // y 200; all others put it at (448, 672).
        if (model.startsWith("QR-488BT") || model.startsWith("QR-588BT")) {
            protocol.drawBarCode(528, 200, 80, 2, barCode, 0, 90);
        } else{
            protocol.drawBarCode(448, 672, 64, 2, barCode, 0, 90);
        }

        //外圈条码栏
        protocol.drawText(32, 168, 0, 0, barCode, 24, 1, 0, 90);
        // The barcode digits are repeated four times around the frame, rotated 90 on the left and
        // 270 on the right, so they read from either side.
        protocol.drawText(32, 480, 0, 0, barCode, 24, 1, 0, 90);
        protocol.drawText(536, 336, 0, 0, barCode, 24, 1, 0, 270);
        protocol.drawText(536, 664, 0, 0, barCode, 24, 1, 0, 270);



        protocol.drawText(128, 288, 0, 0, barCode, 24, 1, 0, 0);
        protocol.drawText(48, 332, 0, 0, "末", 48, 1, 0, 0);
        // The key-word value is drawn beside the boxed marker at size 48; a null value is passed
        // straight to drawText.
        protocol.drawText(120, 332, 0, 0, printKeyWord, 48, 1, 0, 0);
        protocol.drawRect(40, 396, 72, 432, 2, 1);
        protocol.drawText(44, 404, 0, 0, "收", 24, 1, 0, 0);


        // In the split layout the name, mobile and address take three rows, and the address box
        // moves down by 32 (from y 432 to 464).
        if(isReceiverLongText){
            protocol.drawText(76, 396, 0, 0, receiveName, 32, 1, 0, 0);
            protocol.drawText(76, 432, 0, 0, receiveMobile, 32, 1, 0, 0);
            protocol.drawText(76, 464, 344, 552, receiverAddress, 24, 1, 0, 0);
        }else{
            protocol.drawText(76, 396, 0, 0, receiverNamePhone, 32, 1, 0, 0);
            protocol.drawText(76, 432, 344, 552, receiverAddress, 24, 1, 0, 0);
        }


        protocol.drawRect(40, 568, 72, 604, 2, 1);
        protocol.drawText(44, 576, 0, 0, "寄", 24, 1, 0, 0);

        // Sender block follows the same rule as the receiver block, with the address box starting
        // at 628 in the split layout and at 596 otherwise.
        if(isSenderLongText){
            protocol.drawText(76, 564, 0, 0, senderName, 32, 1, 0, 0);  // 寄件人姓名
            protocol.drawText(76, 596, 0, 0, senderMobile, 32, 1, 0, 0);  // 寄件人电话
            protocol.drawText(76, 628, 344, 664, senderAddress, 24, 1, 0, 0);
        }else{
            protocol.drawText(76, 564, 0, 0, senderNamePhone, 32, 1, 0, 0);  // 寄件人姓名和电话
            protocol.drawText(76, 596, 344, 664, senderAddress, 24, 1, 0, 0);
        }

        // The merge-property text is placed in a box across the lower area; the receipt text below
        // it uses size 96 and is only drawn when non-empty.
        protocol.drawText(16, 684, 496, 920, mergeProperty, 24, 0, 0, 0);                      //合并属性
        if (!TextUtils.isEmpty(depositReceipt)) {
            protocol.drawText(176, 748, 496, 920, depositReceipt, 96, 0, 0, 0);           //押回单
        }

        // Fixed footer texts and the raw waybill number at the bottom right; getBarCode() is used
        // directly here, not the nullToEmpty copy.
        protocol.drawText(472, 892, 0, 0, "已验视", 24, 1, 0, 0);                                  //已验视
        protocol.drawText(5, 944, 0, 0, "00000——快递员专属外呼热线", 24, 1, 0, 0);
        protocol.drawText(396, 944, 0, 0, bean.getBarCode(), 24, 0, 0, 0);             //条码底部

        // Flags computed once and reused for the badges; only positive goods value and arrive
        // freight count, and collection counts when non-empty.
        boolean goodsValueFlag = bean.getGoodsValue() != null && bean.getGoodsValue() > 0.00;
        boolean freightFlag = bean.getArriveFreight() != null && bean.getArriveFreight() > 0.00D;
        boolean collectionFlag = !TextUtils.isEmpty(bean.getCollection());
        // As in the other renderers, promiseType must be non-null on these templates, and its
        // value picks between two icons at the same spot.
        if (isNewTemplate) {
            if (bean.getPromiseType().equals("1")) {
                try {
                    Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_print_shsm).resize(100, 100).get();
                    bitmapMap.put(R.raw.icon_print_shsm, bitmap);
                    protocol.drawImage(480, 32, bitmap, 100, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_print_dlqr).resize(100, 100).get();
                    bitmapMap.put(R.raw.icon_print_dlqr, bitmap);
                    protocol.drawImage(480, 32, bitmap, 100, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_yuanzhunda).resize(146, 56).get();
                bitmapMap.put(R.raw.icon_yuanzhunda, bitmap);
                protocol.drawImage(376, 28, bitmap, 146, 56);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_print_yzd).resize(600, 40).get();
                bitmapMap.put(R.raw.icon_print_yzd, bitmap);
                protocol.drawImage(0, 988, bitmap, 600, 40);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // One try block covers every badge, so a failure loading one badge silently skips all
        // badges after it.
        try {
            if (goodsValueFlag) {
                Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_bao_min).resize(76, 38).get();
                bitmapMap.put(R.raw.icon_bao_min, bitmap);
                if (isNewTemplate) {
                    // 496 - 184 = 312, the x used on the image templates, where the header images
                    // occupy the right side.
                    protocol.drawImage(496-184, 80, bitmap, 76, 38);
                } else {
                    protocol.drawImage(496, 80, bitmap, 76, 38);
                }
            } else if (freightFlag) {
                Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_dao_min).resize(76, 38).get();
                bitmapMap.put(R.raw.icon_dao_min, bitmap);
                if (isNewTemplate) {
                    protocol.drawImage(496-184, 80, bitmap, 76, 38);
                } else {
                    protocol.drawImage(496, 80, bitmap, 76, 38);
                }
            }
            // The goods-value badge wins over arrive freight at y 80, so at most one of them is
            // drawn; the collection badge then goes to y 44 above it, or to y 80 when there is no
            // goods-value badge.
            if (collectionFlag && goodsValueFlag) {
                Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_dai_min).resize(76, 38).get();
                bitmapMap.put(R.raw.icon_dai_min, bitmap);
                if (isNewTemplate) {
                    protocol.drawImage(496-184, 44, bitmap, 76, 38);
                } else {
                    protocol.drawImage(496, 44, bitmap, 76, 38);
                }
            } else if (collectionFlag) {
                Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_dai_min).resize(76, 38).get();
                bitmapMap.put(R.raw.icon_dai_min, bitmap);
                if (isNewTemplate) {
                    protocol.drawImage(496-184, 80, bitmap, 76, 38);
                } else {
                    protocol.drawImage(496, 80, bitmap, 76, 38);
                }
            }
        } catch (Exception e) {
        }

        // Bitmaps gathered in bitmapMap are not recycled in this method; the callbacks are empty,
        // as elsewhere.
        protocol.printAndFeed(new PrintCallback() {
            @Override
            public void onPrintSuccess() {

            }

            @Override
            public void onPrintFail(int errorCode) {

            }
        });

    }


    /**
     * 打印小面单
     */
    private static void smallLable(PrintBean bean, Context activity, String tempId) {
        // Builds a 600 x 1027 small label with coordinates in units multiplied by 8.0; the image
        // templates move the top rows down through marginY and offsetY and the lower rows up
        // through marginY. The arrive freight is unboxed for comparison, so this method expects it
        // to be non-null.
        IBluetoothPrinterProtocol protocol = BluetoothPrinterManager.getInstance().getBluetoothPrinterProtocol();
        if (protocol == null) {
            return;
        }
        // Full-year time, the same format as the compact label above.
        String time = DateFormatUtil.formatNow("yyyy-MM-dd HH:mm");            // 打印时间
        String shortAddress = StringUtils.nullToEmpty(bean.getShortAddress());  // 简码
        String destinationNetworkSecondAddress = "";           // 目的地
        // Takes the second dash-separated part of the short address, plus the third part unless it
        // is "00": "A-B-C" gives "B-C", "A-B-00" gives "B", and an address without a dash gives
        // "".
        if (shortAddress.contains("-")) {
            String[] str = shortAddress.split("-");
            if (str != null & str.length > 1) {
                destinationNetworkSecondAddress = str[1];
            }
            if (str.length > 2 && !"00".equals(str[2])) {
                destinationNetworkSecondAddress = destinationNetworkSecondAddress + "-" + str[2];
            }
        }

        // Street short code, shown in the lower row next to the destination code.
        String streetAddress = StringUtils.nullToEmpty(bean.getStreetAddress());            // 街道简码
        String barCode = StringUtils.nullToEmpty(bean.getBarCode());                        // 快件编码
        String subBarCodeText = splitWaybill(barCode);                                      // 格式化运单号
        String receiverNamePhone = "";                                                      // 收件人姓名、电话
        if (!TextUtils.isEmpty(bean.getReceiveMobile())) {
            receiverNamePhone = StringUtils.nullToEmpty(bean.getReceiveName()) + " " + StringUtils.nullToEmpty(bean.getReceiveMobile());
        } else {
            receiverNamePhone = StringUtils.nullToEmpty(bean.getReceiveName()) + " " + StringUtils.nullToEmpty(bean.getReceivePhone());
        }
        String receiverAddress = StringUtils.nullToEmpty(bean.getReceiveAddress());                    //收件人地址
        String senderNamePhone = StringUtils.nullToEmpty(bean.getSenderName()) + " " + StringUtils.nullToEmpty(bean.getSenderMobile()); // 寄件人姓名电话
        String senderAddress = StringUtils.nullToEmpty(StringUtils.nullToEmpty(bean.getSenderAddress()));     // 寄件人详细地址
        String productName = StringUtils.nullToEmpty(bean.getGoodsName());
        String collection = "代收：￥" + StringUtils.nullToEmpty(bean.getCollection());
        String remark = StringUtils.nullToEmpty(bean.getRemark());
        // Counts of 1 or less, including zero and negatives, print as "1"; larger counts print as
        // is.
        String number = bean.getNumber() > 1 ? bean.getNumber() + "" : "1";
        String gotCode = bean.getGotCode();
        String orderNumber = bean.getOrderNumber();
        String weight = TextUtils.isEmpty(bean.getWeight()) ? "0" : bean.getWeight();
        // An empty or zero weight prints as an empty string, "2.5" becomes "2.5 KG"; a non-numeric
        // weight makes parseDouble throw NumberFormatException before anything is drawn.
        weight = Double.parseDouble(weight) == 0 ? "" : weight + " KG";
        //到付
        String arriveFreight = "";
        // Any non-zero amount, negative included, fills the arrive-freight text; zero leaves it
        // empty so the draw below prints nothing visible.
        if (bean.getArriveFreight() != 0.00D) {
            arriveFreight = "到付：￥" + StringUtils.toPlainString2(bean.getArriveFreight());
        }
// from + 收方机构(机构代码)
        String from_shouFangJiGouJiGouDaiMa = "From:" + bean.getOrgCode();

        boolean isNewTemplate = false;

        boolean goodsValueFlag = bean.getGoodsValue() != null && bean.getGoodsValue() > 0.00;
        boolean arriveFlag = bean.getArriveFreight() != null && bean.getArriveFreight() > 0.00D;
        boolean collectionFlag = !TextUtils.isEmpty(bean.getCollection());
        Map<Integer, Bitmap> bitmapMap = new HashMap<>();
        // Only these two template ids count as new; for them marginY is 2.0 and offsetY 0.5, for
        // others both are 0.
        isNewTemplate = tempId.equals("66660005")||tempId.equals("66660007");
        // 新模板的版面偏移
        float marginY = isNewTemplate ? 2.0f : 0.0f;
        float offsetY = isNewTemplate ? 0.5f : 0.0f;

        protocol.setPage(600, 1027, 1);
        // Top separator at (17 + marginY + offsetY) * 8: 19.5 * 8 = 156 for the image templates
        // and 17 * 8 = 136 otherwise.
        protocol.drawLine(0, (int) ((17 + marginY + offsetY) * 8.0F), 600, (int) ((17 + marginY + offsetY) * 8.0F), 2, 0);
        protocol.drawLine(0, 240, 600, 240, 2, 0);
        protocol.drawLine(0, 400, 600, 400, 2, 0);
        protocol.drawLine(0, 560, 600, 560, 2, 0);
        protocol.drawLine(0, 640, 600, 640, 2, 0);
        protocol.drawLine(0, 720, 600, 720, 2, 0);
        // Lower separators subtract marginY and 2: the first falls at 106 * 8 = 848 on the image
        // templates and 108 * 8 = 864 otherwise, so the bottom rows move up as the top moves down.
        protocol.drawLine(0, (int) ((110 - marginY - 2) * 8.0F), 600, (int) ((110 - marginY - 2) * 8.0F), 2, 0);
        protocol.drawLine(0, (int) ((117 - marginY - 2) * 8.0F), 600, (int) ((117 - marginY - 2) * 8.0F), 2, 0);
        protocol.drawLine(0, (int) ((124 - marginY - 2) * 8.0F), 600, (int) ((124 - marginY - 2) * 8.0F), 2, 0);
        protocol.drawLine(40, 400, 40, 640, 2, 0);
        protocol.drawLine(160, 640, 160, 720, 2, 0);
        protocol.drawLine(360, 640, 360, 720, 2, 0);
        protocol.drawLine(40, 720, 40, 992, 2, 0);
        // Filled box behind the inspected marker, spanning (118 - marginY - 2) * 8 to (123 -
        // marginY - 2) * 8: 912 to 952 or 928 to 968.
        protocol.drawRect(456, (int) ((118 - marginY - 2) * 8.0F), 560, (int) ((123 - marginY - 2) * 8.0F), 2, 1);

        protocol.drawText(16, (int) ((14.5 + marginY + offsetY) * 8.0), 0, 0, time, 24, 0, 0, 0);
        // Arrive-freight text; the collection text below uses the same spot, so when both exist
        // the collection text is drawn over it.
        protocol.drawText(320, (int) ((marginY + 14 + offsetY) * 8.0F), 0, 0, arriveFreight, 24, 1, 0, 0);

        //目的网点二代码
        protocol.drawText(80, (int) ((offsetY + 20) * 8.0F), 0, 0, shortAddress, 64, 1, 0, 0);      //简码

        //子运单号
        protocol.drawText(160, 368, 0, 0, subBarCodeText, 32, 0, 0, 0);

        protocol.drawText(4, 464, 0, 0, "收", 32, 1, 0, 0);
        protocol.drawText(56, 424, 0, 0, receiverNamePhone, 24, 1, 0, 0);  // 收件人姓名和电话
        protocol.drawText(56, 464, 480, 96, receiverAddress, 24, 0, 0, 0);  // 收件人详细地址
        protocol.drawText(4, 588, 0, 0, "寄", 32, 1, 0, 0);
        protocol.drawText(56, 576, 0, 0, senderNamePhone, 24, 0, 0, 0);  // 寄件人姓名和电话
        protocol.drawText(56, 608, 480, 96, senderAddress, 16, 0, 0, 0);  // 寄件人详细地址


        // Codes longer than three characters start at x 0 to fit at size 64; shorter ones are
        // indented to x 32.
        if (destinationNetworkSecondAddress.length() > 3) {
            protocol.drawText(0, 648, 0, 0, destinationNetworkSecondAddress, 64, 1, 0, 0);
        } else {
            protocol.drawText(32, 648, 0, 0, destinationNetworkSecondAddress, 64, 1, 0, 0);
            //目的二代码
        }
        // Street codes longer than five characters get a 160 x 64 box starting at y 648 so they
        // can wrap to two lines; shorter ones sit in a one-line box at y 664.
        if (streetAddress.length() > 5) {
            protocol.drawText(176, 648, 160, 64, streetAddress, 32, 1, 0, 0); //街道简码
        } else {
            protocol.drawText(184,664,160,32, streetAddress, 32, 1, 0, 0);      //街道简码
        }


        protocol.drawText(368, 656, 0, 0, "签收人:", 24, 0, 0, 0);  //签收人
        protocol.drawText(368, 688, 0, 0, "日期:", 24, 0, 0, 0);          //日期
        protocol.drawText(8,(int) ((97-marginY) * 8.0F),24,64, "服务", 24, 0, 0, 0);

        // Both branches are identical, so the collection text appears whenever it is non-empty.
        if (!TextUtils.isEmpty(bean.getCollection()) && bean.getGoodsValue() != null && bean.getGoodsValue() > 0.00) {
            protocol.drawText(320, (int) ((marginY + 14 + offsetY) * 8.0F), 0, 0, collection, 24, 1, 0, 0);
        } else if (!TextUtils.isEmpty(bean.getCollection())) {
            protocol.drawText(320, (int) ((marginY + 14 + offsetY) * 8.0F), 0, 0, collection, 24, 1, 0, 0);
        }


        // Count and weight row at (106 - marginY - 2) * 8, i.e. 816 or 832, just above the first
        // lower separator.
        protocol.drawText(56, (int) ((106 - marginY - 2) * 8.0F), 0, 0, "数量:", 24, 0, 0, 0);
        protocol.drawText(128, (int) ((106 - marginY - 2) * 8.0F), 0, 0, number, 24,0, 0, 0);
        protocol.drawText(280, (int) ((106 - marginY - 2) * 8.0F), 0, 0, "重量:", 24, 0, 0, 0);
        protocol.drawText(352, (int) ((106 - marginY - 2) * 8.0F), 0, 0, weight, 24, 0, 0, 0);


        protocol.drawText(8, (int) ((110.5 - marginY - 2.0) * 8.0),24,64, "品名", 24, 0, 0, 0);
        protocol.drawText(56, (int) ((112 - marginY - 2) * 8.0F), 400,32, productName, 24, 0, 0, 0);

        protocol.drawText(8, (int) ((117.5 - marginY - 2.0) * 8.0),24,64, "备注", 24, 0, 0, 0);

        protocol.drawText(56, (int) ((119 - marginY - 2) * 8.0F), 0, 0, remark, 24, 0, 0, 0);


        protocol.drawText( 464,(int) ((119 - marginY - 2) * 8.0F), 0, 0, "已验视", 32, 1, 0, 0);


        protocol.drawText(320, (int) ((124.5 - marginY - 2.0) * 8.0), 0, 0, subBarCodeText, 24, 0, 0, 0);
        // Main barcode: height 104 and width 2, between the separators at y 240 and 400.
        protocol.drawBarCode(40, 256, 104, 2, barCode, 0, 0);

        // Images only for the image templates: a promise icon chosen by promiseType (must be
        // non-null), the brand logo, and the footer image at y 988.
        if (isNewTemplate) {
            if (bean.getPromiseType().equals("1")) {
                try {
                    Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_print_shsm).resize(100, 100).get();
                    bitmapMap.put(R.raw.icon_print_shsm, bitmap);
                    protocol.drawImage(480, (int) ((offsetY + 8) * 8.0F), bitmap, 100, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_print_dlqr).resize(100, 100).get();
                    bitmapMap.put(R.raw.icon_print_dlqr, bitmap);
                    protocol.drawImage(480, (int) ((offsetY + 8) * 8.0F), bitmap, 100, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_yuanzhunda).resize(200, 75).get();
                bitmapMap.put(R.raw.icon_yuanzhunda, bitmap);
                protocol.drawImage(296, (int) ((offsetY + 8) * 8.0F), bitmap, 200, 75);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_print_yzd).resize(600, 40).get();
                bitmapMap.put(R.raw.icon_print_yzd, bitmap);
                protocol.drawImage(0, 988, bitmap, 600, 40);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Same badge rules as the compact label: goods value beats arrive freight, and one try
        // block means a failure skips the remaining badges.
        try {
            if (goodsValueFlag) {
                Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_bao_min).resize(80, 38).get();
                bitmapMap.put(R.raw.icon_bao_min, bitmap);
                if (isNewTemplate) {
                    protocol.drawImage(224, (int) ((marginY + 12 + offsetY) * 8.0F),bitmap, 80, 38);
                } else {
                    protocol.drawImage(496, (int) ((marginY + 12 + offsetY) * 8.0F),bitmap, 80, 38);

                }
            } else if (arriveFlag) {
                Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_dao_min).resize(80, 38).get();
                bitmapMap.put(R.raw.icon_dao_min, bitmap);
                if (isNewTemplate) {

                    protocol.drawImage(224, (int) ((marginY + 12 + offsetY) * 8.0F),bitmap, 80, 38);
                } else {
                    // Fixed y 96 equals the computed (0 + 12 + 0) * 8 used for the other badges on
                    // non-image templates, so the position is the same.
                    protocol.drawImage(496, 96, bitmap, 80, 38);

                }
            }
            // With a positive goods value the collection badge moves up to (marginY + 7 + offsetY)
            // * 8 (76 or 56); otherwise it takes the same slot as the other badges.
            if (collectionFlag && goodsValueFlag) {
                Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_dai_min).resize(80, 38).get();
                bitmapMap.put(R.raw.icon_dai_min, bitmap);

                if (isNewTemplate) {
                    protocol.drawImage(224, (int) ((marginY + 7 + offsetY) * 8.0F),bitmap, 80, 38);
                } else {
                    protocol.drawImage(496, (int) ((marginY + 7 + offsetY) * 8.0F),bitmap, 80, 38);

                }
            } else if (collectionFlag) {
                Bitmap bitmap = Picasso.with(activity).load(R.raw.icon_dai_min).resize(80, 38).get();
                bitmapMap.put(R.raw.icon_dai_min, bitmap);
                if (isNewTemplate) {

                    protocol.drawImage(224, (int) ((marginY + 12 + offsetY) * 8.0F),bitmap, 80, 38);
                } else {
                    protocol.drawImage(496, (int) ((marginY + 12 + offsetY) * 8.0F),bitmap, 80, 38);

                }
            }
        } catch (Exception e) {
        }

        // As in the other renderers, the result callbacks are empty and no bitmaps are recycled
        // here.
        protocol.printAndFeed(new PrintCallback() {
            @Override
            public void onPrintSuccess() {

            }

            @Override
            public void onPrintFail(int errorCode) {

            }
        });
    }


    /**
     * 运单号每4位后加一个空格
     */
    private static String splitWaybill(String barCodeText) {
        // Callers pass nullToEmpty output, so the input is never null on those paths; inputs of
        // four characters or fewer are returned unchanged.
        int length = barCodeText.length();
        // Example: "123456789" becomes "1234 5678 9"; an exact multiple of four such as "12345678"
        // becomes "1234 5678 " with a trailing space.
        if (length > 4) {
            String s = "";
            int j = 1;
            for (int i = 0; i < length; i++) {
                // j counts characters in the current group starting from 1; on the fourth a space
                // is appended, j resets to 0, and the j++ below brings it back to 1 for the next
                // group.
                if (j == 4) {
                    s = s + barCodeText.charAt(i) + " ";
                    j = 0;
                } else {
                    s = s + barCodeText.charAt(i);
                }
                j++;
            }
            barCodeText = s;
        }

        // Either the grouped string or, for short input, the original reference.
        return barCodeText;
    }

}
