/*
 * Carries one order's print data. The outer object holds a destination code and a tracking number
 * next to a detail object. The detail object holds sender, receiver, fee, print and error fields
 * and three goods lists. Both levels are Serializable, so a whole order with its product lists and
 * goods beans moves as one object graph, and every value inside must also be serializable at run
 * time. Values go in and out through plain accessors with no checks or copying. Three getters in
 * the detail object (logistic number, order serial and remark) turn null or zero-length text into
 * "". Every other getter can return null.
 */
package com.talnelin.customermanager.entity.print;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApplyOrderEntity implements Serializable {

    /**
     * Separate from the detail object's own shortAddress field; nothing in this class copies one
     * into the other.
     */
    private String shortAddress;//目的地编码
    /**
     * Independent of CustomerOrderInfoDetailEntity.logisticNo; this getter returns null when the
     * value is unset, while the nested one returns "".
     */
    private String logisticNo;//跟在面单号
    /**
     * Null until setCustomerOrderInfoDetailEntity runs, so callers reading nested fields on a
     * freshly built entity must check for null first.
     */
    private ApplyOrderEntity.CustomerOrderInfoDetailEntity customerOrderInfoDetailEntity;

    /**
     * Returns the held instance itself, not a copy, so edits made through it are seen by everyone
     * holding this entity.
     */
    public ApplyOrderEntity.CustomerOrderInfoDetailEntity getCustomerOrderInfoDetailEntity() {
        return customerOrderInfoDetailEntity;
    }

    public String getLogisticNo() {
        return logisticNo;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public void setCustomerOrderInfoDetailEntity(ApplyOrderEntity.CustomerOrderInfoDetailEntity customerOrderInfoDetailEntity) {
        this.customerOrderInfoDetailEntity = customerOrderInfoDetailEntity;
    }

    public void setLogisticNo(String logisticNo) {
        this.logisticNo = logisticNo;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    /**
     * Static nested class, so it can be built and deserialized without an outer ApplyOrderEntity.
     * All of its fields are private and use plain accessors, except three getters that substitute
     * "" for empty text.
     */
    public static class CustomerOrderInfoDetailEntity implements Serializable {

        /**
         * Stored as plain text, like the two package-center fields below; their getters return
         * null when the value is unset.
         */
        private String consigneeBranchCode;//分拣码
        private String packageCenterCode;//集包中心编码
        private String packageCenterName;//集包中心名称

        /**
         * Starts as an empty ArrayList, so getProducts on a new instance gives an empty list
         * rather than null. setProducts(null) removes that guarantee. The getter returns the live
         * list, so adding to it changes this order.
         */
        private List<CustomerOrderProduct> products = new ArrayList<>();
        /**
         * Follows the same rules as products: empty by default, can be set to null through the
         * setter, and returned without copying.
         */
        private List<PddCustomerOrderProduct> pddProducts = new ArrayList<>();

        /**订单id**/
        private Long id;
        /**用户ID**/
        private String userId;
        /**物流公司productCode**/
        private String customId;
        /**物流单号**/
        private String logisticNo;
        /**快递服务**/
        private String cpCode;
        /**快递品类**/
        private String category;
        /**寄件人名字**/
        private String sendName;
        /**寄件人电话**/
        private String sendPhone;
        /**寄件人手机号码**/
        private String sendMobile;
        /**寄件人省市区**/
        private String sendCity;
        /**寄件人省市区code**/
        private String sendCityCode;
        /**寄件人地址**/
        private String sendAddress;
        /**寄件人邮政编码**/
        private String sendPostcode;
        /**收件人名字**/
        private String receiveName;
        /**收件人电话**/
        private String receivePhone;
        /**收件人手机号码**/
        private String receiveMobile;
        /**收件人省市区**/
        private String receiveCity;
        /**收件人省市区code**/
        private String receiveCityCode;
        /**收件人地址**/
        private String receiveAddress;
        /**收件人邮政编码**/
        private String receivePostcode;
        /**订单状态**/
        private String status;
        /**备注**/
        private String remark;
        /**创建时间**/
        private String createTime;
        /**修改时间**/
        private String updateTime;
        /**打印唯一标识符**/
        private String printKeyWord;
        /**请求的订单来源**/
        private String source;
        /**托寄物的重量**/
        private double weight;
        /**网点地址编码**/
        private String siteCode;
        /**网点地址名称**/
        private String siteName;
        /**增值服务json**/
        private String addtionalService ;
        /**父单号**/
        private String parentLogisticNo;
        /**打印次数**/
        private String printNum;
        /**打印时间**/
        private String printTime;
        /**订单来源**/
        private String orderSouce;
        /**代收附加值**/
        private double agentValue ;
        /**运输方式**/
        private String promiseType;
        /**代收货款**/
        private double apvalue ;
        /**增值服务**/
        private double supportValue;
        /**体积**/
        private Integer value1 ;
        /**multiItemId**/
        private Integer value2 ;
        /**海关传输状态,**/
        private String effectProduct;
        /**错误码集合**/
        private String errorCode;
        /**错误结果集合**/
        private String errorContent;
        /**用于产品标准打印的商品列表**/
        private List<GoodsInfoListBean> goodsInfoList;
        /**
         * Plain text with no link in this class to errorCode or errorContent; each error field is
         * set and read on its own.
         */
        private String errorContentText;
        /**
         * 问题件信息
         */
        private String errorMsg;
        /**
         * 面单号 快递母单号
         */
        private String mailNo;

        /**
         * Reads secondShortAddress, which is declared further down; field order inside a class
         * does not affect access from methods.
         */
        public String getSecondShortAddress() {
            return secondShortAddress;
        }

        public void setSecondShortAddress(String secondShortAddress) {
            this.secondShortAddress = secondShortAddress;
        }

        /**
         * 运单二级编码
         */
        private String secondShortAddress;

        /**
         * 来源系统
         */
        private String tradeNo;
        /**
         * 集团（大客户）代码
         */
        private String customLogisticNo;



        /**
         * Returned as raw text; nothing in this class parses it.
         */
        public String getAddtionalService() {
            return addtionalService;
        }

        /**
         * agentValue, apvalue, supportValue and weight are primitive doubles, so an unset value
         * reads as 0.0 and cannot be told apart from a real zero.
         */
        public double getAgentValue() {
            return agentValue;
        }

        public double getApvalue() {
            return apvalue;
        }

        public String getCategory() {
            return category;
        }

        public String getConsigneeBranchCode() {
            return consigneeBranchCode;
        }

        public String getCpCode() {
            return cpCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Boxed Integer, null when unset; assigning that null result to an int throws
         * NullPointerException.
         */
        public Integer getCreateType() {
            return createType;
        }

        public String getCustomId() {
            return customId;
        }

        public String getCustomLogisticNo() {
            return customLogisticNo;
        }

        public String getEffectProduct() {
            return effectProduct;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorContent() {
            return errorContent;
        }

        public String getErrorContentText() {
            return errorContentText;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        /**
         * Unlike products and pddProducts, this list has no initializer, so it stays null until
         * setGoodsInfoList runs.
         */
        public List<GoodsInfoListBean> getGoodsInfoList() {
            return goodsInfoList;
        }

        /**
         * groupId is a primitive int, so it reads 0 when never set.
         */
        public int getGroupId() {
            return groupId;
        }

        /**
         * Boxed Long, null for an order whose id was never assigned.
         */
        public Long getId() {
            return id;
        }

        /**
         * TextUtils.isEmpty is true only for null or zero length, so null gives "", "" gives "", "
         * " stays " " and "A1" stays "A1". The setter keeps the raw value, so the field itself can
         * still be null.
         */
        public String getLogisticNo() {

            return TextUtils.isEmpty(logisticNo)?"":logisticNo;
        }

        public String getMailNo() {
            return mailNo;
        }

        /**
         * Uses the same empty-to-"" mapping as getLogisticNo; the stored orderSn can still be
         * null.
         */
        public String getOrderSn() {
            return TextUtils.isEmpty(orderSn)?"":orderSn;
        }

        public String getOrderSouce() {
            return orderSouce;
        }

        public String getPackageCenterCode() {
            return packageCenterCode;
        }

        public String getPackageCenterName() {
            return packageCenterName;
        }

        public String getParentLogisticNo() {
            return parentLogisticNo;
        }

        public List<PddCustomerOrderProduct> getPddProducts() {
            return pddProducts;
        }

        public String getPrintKeyWord() {
            return printKeyWord;
        }

        public String getPrintNum() {
            return printNum;
        }

        public String getPrintTime() {
            return printTime;
        }

        public List<CustomerOrderProduct> getProducts() {
            return products;
        }

        public String getPromiseType() {
            return promiseType;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getReceiveCity() {
            return receiveCity;
        }

        public String getReceiveCityCode() {
            return receiveCityCode;
        }

        /**
         * Kept apart from receiveCity and receiveAddress; this getter does not join them, so it
         * stays null unless setReceiveFullAddress was called.
         */
        public String getReceiveFullAddress() {
            return receiveFullAddress;
        }

        public String getReceiveMobile() {
            return receiveMobile;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public String getReceivePostcode() {
            return receivePostcode;
        }

        /**
         * Null or "" come back as ""; the field keeps the raw value, so Java serialization still
         * writes a null remark as null.
         */
        public String getRemark() {
            return TextUtils.isEmpty(remark)?"":remark;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public String getSendCity() {
            return sendCity;
        }

        public String getSendCityCode() {
            return sendCityCode;
        }

        /**
         * Like the receiver's full address, this is stored on its own and not built from sendCity
         * and sendAddress.
         */
        public String getSendFullAddress() {
            return sendFullAddress;
        }

        public String getSendMobile() {
            return sendMobile;
        }

        public String getSendName() {
            return sendName;
        }

        public String getSendPhone() {
            return sendPhone;
        }

        public String getSendPostcode() {
            return sendPostcode;
        }

        /**
         * Reads the inner shortAddress, not ApplyOrderEntity.shortAddress; returns null when
         * unset.
         */
        public String getShortAddress() {
            return shortAddress;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public String getSiteName() {
            return siteName;
        }

        public String getSource() {
            return source;
        }

        public String getStatus() {
            return status;
        }

        public double getSupportValue() {
            return supportValue;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * value1 and value2 are boxed Integers, so they can be null, and unboxing either into an
         * int then throws NullPointerException.
         */
        public Integer getValue1() {
            return value1;
        }

        public Integer getValue2() {
            return value2;
        }

        public double getWeight() {
            return weight;
        }

        public void setAddtionalService(String addtionalService) {
            this.addtionalService = addtionalService;
        }

        public void setAgentValue(double agentValue) {
            this.agentValue = agentValue;
        }

        public void setApvalue(double apvalue) {
            this.apvalue = apvalue;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setConsigneeBranchCode(String consigneeBranchCode) {
            this.consigneeBranchCode = consigneeBranchCode;
        }

        public void setCpCode(String cpCode) {
            this.cpCode = cpCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateType(Integer createType) {
            this.createType = createType;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public void setCustomLogisticNo(String customLogisticNo) {
            this.customLogisticNo = customLogisticNo;
        }

        public void setEffectProduct(String effectProduct) {
            this.effectProduct = effectProduct;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorContent(String errorContent) {
            this.errorContent = errorContent;
        }

        public void setErrorContentText(String errorContentText) {
            this.errorContentText = errorContentText;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        /**
         * Keeps the caller's list object, so later changes the caller makes to that list show up
         * through getGoodsInfoList.
         */
        public void setGoodsInfoList(List<GoodsInfoListBean> goodsInfoList) {
            this.goodsInfoList = goodsInfoList;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setLogisticNo(String logisticNo) {
            this.logisticNo = logisticNo;
        }

        public void setMailNo(String mailNo) {
            this.mailNo = mailNo;
        }

        /**
         * Stores null or "" as given; only getOrderSn hides them.
         */
        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setOrderSouce(String orderSouce) {
            this.orderSouce = orderSouce;
        }

        public void setPackageCenterCode(String packageCenterCode) {
            this.packageCenterCode = packageCenterCode;
        }

        public void setPackageCenterName(String packageCenterName) {
            this.packageCenterName = packageCenterName;
        }

        public void setParentLogisticNo(String parentLogisticNo) {
            this.parentLogisticNo = parentLogisticNo;
        }

        /**
         * Replaces the default empty list; passing null makes getPddProducts return null.
         */
        public void setPddProducts(List<PddCustomerOrderProduct> pddProducts) {
            this.pddProducts = pddProducts;
        }

        public void setPrintKeyWord(String printKeyWord) {
            this.printKeyWord = printKeyWord;
        }

        public void setPrintNum(String printNum) {
            this.printNum = printNum;
        }

        public void setPrintTime(String printTime) {
            this.printTime = printTime;
        }

        /**
         * Replaces the default empty list; passing null makes getProducts return null.
         */
        public void setProducts(List<CustomerOrderProduct> products) {
            this.products = products;
        }

        public void setPromiseType(String promiseType) {
            this.promiseType = promiseType;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public void setReceiveCity(String receiveCity) {
            this.receiveCity = receiveCity;
        }

        public void setReceiveCityCode(String receiveCityCode) {
            this.receiveCityCode = receiveCityCode;
        }

        public void setReceiveFullAddress(String receiveFullAddress) {
            this.receiveFullAddress = receiveFullAddress;
        }

        public void setReceiveMobile(String receiveMobile) {
            this.receiveMobile = receiveMobile;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public void setReceivePostcode(String receivePostcode) {
            this.receivePostcode = receivePostcode;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

        public void setSendCity(String sendCity) {
            this.sendCity = sendCity;
        }

        public void setSendCityCode(String sendCityCode) {
            this.sendCityCode = sendCityCode;
        }

        public void setSendFullAddress(String sendFullAddress) {
            this.sendFullAddress = sendFullAddress;
        }

        public void setSendMobile(String sendMobile) {
            this.sendMobile = sendMobile;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public void setSendPhone(String sendPhone) {
            this.sendPhone = sendPhone;
        }

        public void setSendPostcode(String sendPostcode) {
            this.sendPostcode = sendPostcode;
        }

        public void setShortAddress(String shortAddress) {
            this.shortAddress = shortAddress;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSupportValue(double supportValue) {
            this.supportValue = supportValue;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setValue1(Integer value1) {
            this.value1 = value1;
        }

        public void setValue2(Integer value2) {
            this.value2 = value2;
        }

        /**
         * No range check; negative values and NaN are stored as given.
         */
        public void setWeight(double weight) {
            this.weight = weight;
        }

        /**
         * 问题件类型
         */
        private Integer createType;

        private int groupId;
        /**
         * shortAddress, orderSn and the two full-address fields default to null; of these, only
         * orderSn has a getter that substitutes "".
         */
        private String shortAddress;
        private String orderSn;
        private String sendFullAddress;
        private String receiveFullAddress;

        /**
         * Non-static inner class, so each instance keeps a hidden reference to the
         * CustomerOrderInfoDetailEntity that made it and needs one when built with new, for
         * example detail.new GoodsInfoListBean(). Serializing a bean therefore also serializes
         * that enclosing order.
         */
        public class GoodsInfoListBean implements Serializable {
                /**
                 * goodShortName, goodsPrice, goodscode, goodsspec and productId are typed Object,
                 * so callers get no type guarantee and must check or cast what comes back. Java
                 * serialization fails at run time if one of them holds a non-serializable value.
                 */
                public Object getGoodShortName() {
                    return goodShortName;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                /**
                 * goodsNum and skuNum are primitive ints, so a missing value reads 0; nothing here
                 * links one to the other.
                 */
                public int getGoodsNum() {
                    return goodsNum;
                }

                public Object getGoodsPrice() {
                    return goodsPrice;
                }

                /**
                 * Primitive double, so an unset weight reads 0.0, the same as a real zero.
                 */
                public double getGoodsWeight() {
                    return goodsWeight;
                }

                public Object getGoodscode() {
                    return goodscode;
                }

                public Object getGoodsspec() {
                    return goodsspec;
                }

                public Object getProductId() {
                    return productId;
                }

                public int getSkuNum() {
                    return skuNum;
                }

                public void setGoodShortName(Object goodShortName) {
                    this.goodShortName = goodShortName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public void setGoodsNum(int goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public void setGoodsPrice(Object goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public void setGoodsWeight(double goodsWeight) {
                    this.goodsWeight = goodsWeight;
                }

                public void setGoodscode(Object goodscode) {
                    this.goodscode = goodscode;
                }

                public void setGoodsspec(Object goodsspec) {
                    this.goodsspec = goodsspec;
                }

                public void setProductId(Object productId) {
                    this.productId = productId;
                }

                public void setSkuNum(int skuNum) {
                    this.skuNum = skuNum;
                }

                private Object goodShortName;
                private String goodsName;
                private int goodsNum;
                private Object goodsPrice;
                private double goodsWeight;
                private Object goodscode;
                private Object goodsspec;
                private Object productId;
                private int skuNum;
            }
    }
}
