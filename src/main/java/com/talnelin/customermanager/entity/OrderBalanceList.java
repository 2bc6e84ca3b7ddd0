/*
 * Models a balance response as two lists: ButtonAuth entries and OrderBalance records. Each
 * OrderBalance nests an AmodeInfoBean, which holds a DataInfoBean with customer and fee details,
 * and it also keeps its own list of Balance entries. Every level is a mutable Serializable bean
 * with plain getters and setters, and the two top-level lists and each balanceList start empty
 * rather than null. Callers read down the chain from OrderBalance through getAmodeInfo and
 * getDataInfo to getCustomerInfoDto or getStlFeeCustomerDto. The object references along that
 * chain start null and stay null until they are set.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderBalanceList implements Serializable{
    /**
     * Each class in this tree pins its own serialVersionUID. Changing one makes previously
     * serialized forms of that class fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 11L;
    /**
     * This starts as an empty list, and ButtonAuth entries are stored as given with no filtering.
     */
    private List<ButtonAuth> buttonAuth = new ArrayList<>();
    /**
     * The field is named echargeResp, but its accessors are getOrderBalanceList and
     * setOrderBalanceList. Anything that binds by field name therefore sees echargeResp, while
     * bean-style binding sees the property orderBalanceList.
     */
    private List<OrderBalance> echargeResp = new ArrayList<>();
    
    public List<ButtonAuth> getButtonAuth() {
        return buttonAuth;
    }
    /**
     * Returns the live list, so adding or removing elements through it changes this holder.
     */
    public List<OrderBalance> getOrderBalanceList() {
        return echargeResp;
    }
    public void setButtonAuth(List<ButtonAuth> buttonAuth) {
        this.buttonAuth = buttonAuth;
    }
    public void setOrderBalanceList(List<OrderBalance> echargeResp) {
        this.echargeResp = echargeResp;
    }
    /**
     * OrderBalance is a static nested class, so it can be created without an OrderBalanceList
     * instance, unlike Balance below.
     */
    public static class OrderBalance implements Serializable {
        private static final long serialVersionUID = 22L;
        private AmodeInfoBean amodeInfo;
        /**
         * The waybill counts are held as strings. Any numeric use needs parsing by the caller,
         * which must handle null and non-numeric text.
         */
        private String codWaybillCount;
        private String code;
        private String commonWaybillCount;
        private String companyCode;
        /**
         * This defaults to true, so a record whose setHasRecharge is never called reports
         * isHasRecharge() as true. The bean property name is hasRecharge.
         */
        private boolean isHasRecharge = true;
        /**
         * This int is separate from AmodeInfoBean's own hasYTOCod. Setting one never updates the
         * other, and each starts at 0.
         */
        private int hasYTOCod;
        private String customId;
        private String fullName;
        private String name;
        private String printKey;
        /**
         * AmodeInfoBean and its nested types are static, so they can be built without an enclosing
         * object.
         */
        public static class AmodeInfoBean implements Serializable {
            private static final long serialVersionUID = 44L;
            /**
             * This starts null, and getDataInfo() returns null until setDataInfo is called.
             * Readers of customer or fee data must therefore check each level.
             */
            private DataInfoBean dataInfo;
            private int hasYTOCod;
            private String kCode;
            private String kName;
            /**
             * This field is exposed as isIsAMode() and setIsAMode(), so its bean property name is
             * isAMode. By contrast, isBlackList uses isBlackList() and setBlackList(), which gives
             * the property blackList.
             */
            private boolean isAMode;
            private String platformCode;
            private String platformName;
            private String shopId;
            private String shopName;
            private String shopPlatform;
            private String text;
            private boolean isBlackList;
            public static class DataInfoBean implements Serializable {
                private static final long serialVersionUID = 555L;
                /**
                 * DataInfoBean only groups these two objects. Both start null and are set
                 * independently.
                 */
                private CustomerInfoDtoBean customerInfoDto;
                private StlFeeCustomerDtoBean stlFeeCustomerDto;
                /**
                 * Holds customer and branch identifiers plus paper-ratio settings for one record,
                 * all as strings that start null.
                 */
                public static class CustomerInfoDtoBean implements Serializable {
                    private static final long serialVersionUID = 66L;
                    private String branchCode;
                    private String branchName;
                    private String customerCode;
                    private String customerName;
                    private String id;
                    /**
                     * Ratio values and the settlement type are kept as raw strings, and this class
                     * does no parsing or range checks on them.
                     */
                    private String paperRatio;
                    private String paperRatioType;
                    private String settleType;
                    public String getBranchCode() {
                        return branchCode;
                    }
                    public String getBranchName() {
                        return branchName;
                    }
                    public String getCustomerCode() {
                        return customerCode;
                    }
                    public String getCustomerName() {
                        return customerName;
                    }
                    public String getId() {
                        return id;
                    }
                    public String getPaperRatio() {
                        return paperRatio;
                    }
                    public String getPaperRatioType() {
                        return paperRatioType;
                    }
                    public String getSettleType() {
                        return settleType;
                    }
                    public void setBranchCode(String branchCode) {
                        this.branchCode = branchCode;
                    }
                    public void setBranchName(String branchName) {
                        this.branchName = branchName;
                    }
                    public void setCustomerCode(String customerCode) {
                        this.customerCode = customerCode;
                    }
                    public void setCustomerName(String customerName) {
                        this.customerName = customerName;
                    }
                    public void setId(String id) {
                        this.id = id;
                    }
                    public void setPaperRatio(String paperRatio) {
                        this.paperRatio = paperRatio;
                    }
                    public void setPaperRatioType(String paperRatioType) {
                        this.paperRatioType = paperRatioType;
                    }
                    public void setSettleType(String settleType) {
                        this.settleType = settleType;
                    }
                }
                public static class StlFeeCustomerDtoBean implements Serializable {
                    private static final long serialVersionUID = 77L;
                    /**
                     * Both prices are doubles that default to 0.0 when unset, so a missing price
                     * and a zero price look the same to callers.
                     */
                    private double paperUnitPrice;
                    private double syMatUnitPrice;
                    
                    public double getPaperUnitPrice() {
                        return paperUnitPrice;
                    }
                    public double getSyMatUnitPrice() {
                        return syMatUnitPrice;
                    }
                    public void setPaperUnitPrice(double paperUnitPrice) {
                        this.paperUnitPrice = paperUnitPrice;
                    }
                    public void setSyMatUnitPrice(double syMatUnitPrice) {
                        this.syMatUnitPrice = syMatUnitPrice;
                    }
                }
                public CustomerInfoDtoBean getCustomerInfoDto() {
                    return customerInfoDto;
                }
                public StlFeeCustomerDtoBean getStlFeeCustomerDto() {
                    return stlFeeCustomerDto;
                }
                public void setCustomerInfoDto(CustomerInfoDtoBean customerInfoDto) {
                    this.customerInfoDto = customerInfoDto;
                }
                public void setStlFeeCustomerDto(StlFeeCustomerDtoBean stlFeeCustomerDto) {
                    this.stlFeeCustomerDto = stlFeeCustomerDto;
                }
            }
            
            /**
             * Returns the nested object by reference, so changes made through it are visible to
             * every holder of this AmodeInfoBean.
             */
            public DataInfoBean getDataInfo() {
                return dataInfo;
            }
            public int getHasYTOCod() {
                return hasYTOCod;
            }
            public String getPlatformCode() {
                return platformCode;
            }
            public String getPlatformName() {
                return platformName;
            }
            public String getShopId() {
                return shopId;
            }
            public String getShopName() {
                return shopName;
            }
            public String getShopPlatform() {
                return shopPlatform;
            }
            public String getText() {
                return text;
            }
            /**
             * The accessors getkCode, setkCode, getkName and setkName keep a lower-case letter
             * after get and set. Under bean introspection this yields the property names kCode and
             * kName.
             */
            public String getkCode() {
                return kCode;
            }
            public String getkName() {
                return kName;
            }
            public boolean isBlackList() {
                return isBlackList;
            }
            public boolean isIsAMode() {
                return isAMode;
            }
            public void setBlackList(boolean isBlackList) {
                this.isBlackList = isBlackList;
            }
            public void setDataInfo(DataInfoBean dataInfo) {
                this.dataInfo = dataInfo;
            }
            public void setHasYTOCod(int hasYTOCod) {
                this.hasYTOCod = hasYTOCod;
            }
            public void setIsAMode(boolean isAMode) {
                this.isAMode = isAMode;
            }
            public void setPlatformCode(String platformCode) {
                this.platformCode = platformCode;
            }
            public void setPlatformName(String platformName) {
                this.platformName = platformName;
            }
            public void setShopId(String shopId) {
                this.shopId = shopId;
            }
            public void setShopName(String shopName) {
                this.shopName = shopName;
            }
            public void setShopPlatform(String shopPlatform) {
                this.shopPlatform = shopPlatform;
            }
            public void setText(String text) {
                this.text = text;
            }
            public void setkCode(String kCode) {
                this.kCode = kCode;
            }
            public void setkName(String kName) {
                this.kName = kName;
            }
        }
        /**
         * This field is declared after the nested types, but like the other fields it is
         * initialised to an empty list when an OrderBalance is constructed. setBalanceList may
         * replace it with null.
         */
        private List<Balance> balanceList = new ArrayList<>();
        public AmodeInfoBean getAmodeInfo() {
            return amodeInfo;
        }
        /**
         * Returns the live list of Balance entries. Each element is an inner Balance object, which
         * needs an OrderBalanceList instance to exist.
         */
        public List<Balance> getBalanceList() {
            return balanceList;
        }
        public String getCodWaybillCount() {
            return codWaybillCount;
        }
        public String getCode() {
            return code;
        }
        public String getCommonWaybillCount() {
            return commonWaybillCount;
        }
        public String getCompanyCode() {
            return companyCode;
        }
        public String getCustomId() {
            return customId;
        }
        public String getFullName() {
            return fullName;
        }
        /**
         * Reads only this record's hasYTOCod, not the value inside amodeInfo.
         */
        public int getHasYTOCod() {
            return hasYTOCod;
        }
        public String getName() {
            return name;
        }
        public String getPrintKey() {
            return printKey;
        }
        public boolean isHasRecharge() {
            return isHasRecharge;
        }
        /**
         * Stores the reference as given. A null argument makes getAmodeInfo return null again, so
         * a chained read such as getAmodeInfo().getDataInfo() would then throw
         * NullPointerException.
         */
        public void setAmodeInfo(AmodeInfoBean amodeInfo) {
            this.amodeInfo = amodeInfo;
        }
        public void setBalanceList(List<Balance> balanceList) {
            this.balanceList = balanceList;
        }
        public void setCodWaybillCount(String codWaybillCount) {
            this.codWaybillCount = codWaybillCount;
        }
        public void setCode(String code) {
            this.code = code;
        }
        public void setCommonWaybillCount(String commonWaybillCount) {
            this.commonWaybillCount = commonWaybillCount;
        }
        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }
        public void setCustomId(String customId) {
            this.customId = customId;
        }
        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
        /**
         * Writes the field that isHasRecharge() reads. Passing false is the only way to turn off
         * the default of true.
         */
        public void setHasRecharge(boolean isHasRecharge) {
            this.isHasRecharge = isHasRecharge;
        }
        public void setHasYTOCod(int hasYTOCod) {
            this.hasYTOCod = hasYTOCod;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setPrintKey(String printKey) {
            this.printKey = printKey;
        }
    }
    /**
     * Balance is a non-static inner class of OrderBalanceList, so it is created through an
     * instance, for example holder.new Balance(), and it carries a hidden reference to that
     * holder. Serializing a Balance therefore also serializes the whole enclosing
     * OrderBalanceList.
     */
    public class Balance implements Serializable {
        private static final long serialVersionUID = 33L;
        private String channel;
        /**
         * key, value and next are all strings, and no accessor relates them to one another. value
         * is not parsed as a number here.
         */
        private String key;
        private String next;
        private String platformCode;
        private String platformName;
        private String serviceCode;
        private String value;
        public String getChannel() {
            return channel;
        }
        public String getKey() {
            return key;
        }
        public String getNext() {
            return next;
        }
        public String getPlatformCode() {
            return platformCode;
        }
        public String getPlatformName() {
            return platformName;
        }
        public String getServiceCode() {
            return serviceCode;
        }
        public String getValue() {
            return value;
        }
        public void setChannel(String channel) {
            this.channel = channel;
        }
        public void setKey(String key) {
            this.key = key;
        }
        public void setNext(String next) {
            this.next = next;
        }
        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }
        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }
        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }
        public void setValue(String value) {
            this.value = value;
        }
    }

}
