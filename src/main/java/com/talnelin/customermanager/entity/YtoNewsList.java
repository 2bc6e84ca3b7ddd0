/*
 * Holds a list of News items under customerInformationDataList, which starts empty. The getter
 * returns that same list, non-null until the setter is given null.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YtoNewsList implements Serializable {

    private List<News> customerInformationDataList = new ArrayList<>();

    public List<News> getCustomerInformationDataList() {
        return customerInformationDataList;
    }

    public void setCustomerInformationDataList(List<News> customerInformationDataList) {
        this.customerInformationDataList = customerInformationDataList;
    }

    /**
     * News is an inner, non-static class, so every instance needs an enclosing YtoNewsList,
     * created as outer.new News(), and keeps a hidden reference to it. News itself does not
     * implement Serializable.
     */
    public class News {
        private String image;

        private String link;

        private String newsId;

        /**
         * Stored as a plain String; this class does no date parsing or formatting.
         */
        private String rptDate;

        private String title;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getNewsId() {
            return newsId;
        }

        public String getRptDate() {
            return rptDate;
        }

        public String getTitle() {
            return title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public void setRptDate(String rptDate) {
            this.rptDate = rptDate;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
