/*
 * Serializable wrapper around a list of Menu entries, each describing one home grid item or
 * picture: an unread count, an icon image, menu and module codes and names, a picture order,
 * redirect links, status and audit fields. Everything is plain text or flags passed through
 * accessors, with no parsing or checks.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取首页九宫格实体类
 */
public class HomeMenuList implements Serializable {
    /**
     * Starts empty so getMenuList returns a non-null list until setMenuList stores null; the
     * getter returns the stored list itself, not a copy.
     */
    private List<Menu> menuList = new ArrayList<>();

    public List<Menu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<Menu> menuList) {
        this.menuList = menuList;
    }

    /**
     * Menu is a non-static inner class, so every instance holds an implicit reference to an
     * enclosing HomeMenuList and must be created from one, for example outer.new Menu().
     */
    public class Menu {
        /**
         * countValue is text, so showing it as a badge number needs parsing, and the value may be
         * null or non-numeric.
         */
        private String countValue;//    未读数
        private String createTime;//    创建时间
        private String createUserCode;//    创建人Id号
        private String imageFullUrl;//    图片地址
        private String imageName;//    图标名称
        private String keyId;//    唯一标识Id
        private String menuCode;//    菜单编码
        private String menuName;//    菜单名称
        private String moduleId;//    模块类型主键id
        private String moduleName;//    模块名称
        /**
         * isOpen and isRedirect keep the is prefix in the field, but their accessors are
         * isOpen/setOpen and isRedirect/setRedirect, so bean-style binding names the properties
         * open and redirect.
         */
        private boolean isOpen;//    是否为开屏图片
        private String pictureId;//    图片Id
        /**
         * pictureOrder is a string; sorting by it as text puts "10" before "2", so ordering
         * pictures numerically requires parsing it first.
         */
        private String pictureOrder;//    轮播图片序号
        private boolean isRedirect;//    是否有跳转链接
        /**
         * redirectFullUrl and redirectUrl are separate strings with no link kept between them, and
         * nothing here ties the isRedirect flag to whether either one is set.
         */
        private String redirectFullUrl;//    跳转地址
        private String redirectUrl;//    跳转地址
        private String status;//    状态
        private String updateTime;//    修改时间
        private String updateUserCode;//    修改人Id号
        /**
         * used and status stay as strings; no allowed values are defined here.
         */
        private String used;//    是否起用

        public String getCountValue() {
            return countValue;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserCode() {
            return createUserCode;
        }

        public String getImageFullUrl() {
            return imageFullUrl;
        }

        public String getImageName() {
            return imageName;
        }

        public String getKeyId() {
            return keyId;
        }

        public String getMenuCode() {
            return menuCode;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getPictureId() {
            return pictureId;
        }

        public String getPictureOrder() {
            return pictureOrder;
        }

        public String getRedirectFullUrl() {
            return redirectFullUrl;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUserCode() {
            return updateUserCode;
        }

        public String getUsed() {
            return used;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public boolean isRedirect() {
            return isRedirect;
        }

        public void setCountValue(String countValue) {
            this.countValue = countValue;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserCode(String createUserCode) {
            this.createUserCode = createUserCode;
        }

        public void setImageFullUrl(String imageFullUrl) {
            this.imageFullUrl = imageFullUrl;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public void setMenuCode(String menuCode) {
            this.menuCode = menuCode;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setPictureId(String pictureId) {
            this.pictureId = pictureId;
        }

        public void setPictureOrder(String pictureOrder) {
            this.pictureOrder = pictureOrder;
        }

        public void setRedirect(boolean redirect) {
            isRedirect = redirect;
        }

        public void setRedirectFullUrl(String redirectFullUrl) {
            this.redirectFullUrl = redirectFullUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserCode(String updateUserCode) {
            this.updateUserCode = updateUserCode;
        }

        public void setUsed(String used) {
            this.used = used;
        }
    }
}
