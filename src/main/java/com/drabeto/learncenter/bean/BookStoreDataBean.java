/*
 * Describes a store page as four lists: banners, book categories, garden items and goods sections.
 * Each goods section bundles a title, one banner and its goods. BannerBeanX therefore serves both
 * as a top-level list entry and as the single banner of a section. All types here are read-only,
 * and their values stay null until they are filled from outside.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class BookStoreDataBean {

    private List<BannerBeanX> banner;
    private List<BookCategoryBean> bookCategory;
    private List<GardenEnjoyBean> gardenEnjoy;
    private List<GoodsListBean> goodsList;

    public List<BannerBeanX> getBanner() {
        return banner;
    }

    public List<BookCategoryBean> getBookCategory() {
        return bookCategory;
    }

    public List<GardenEnjoyBean> getGardenEnjoy() {
        return gardenEnjoy;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * An image and link pair. It has the same shape as GardenEnjoyBean but is a separate type, so
     * one cannot be passed where the other is expected.
     */
    public static class BannerBeanX {

        private String img;
        private String link;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * Adds a text label to the image and link pair.
     */
    public static class BookCategoryBean {

        private String img;
        private String text;
        private String link;

        public String getImg() {
            return img;
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }
    }

    public static class GardenEnjoyBean {

        private String img;
        private String link;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * One goods section. The getters return the stored references, so a null title, banner or
     * goods list reaches the caller unchanged.
     */
    public static class GoodsListBean {

        private TitleBean title;
        private BannerBeanX banner;
        private List<GoodsBean> goods;

        public TitleBean getTitle() {
            return title;
        }

        public BannerBeanX getBanner() {
            return banner;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class TitleBean {

            private String name;
            /**
             * Kept as a raw string; nothing in this class parses or checks the color.
             */
            private String titleColor;

            public String getName() {
                return name;
            }

            public String getTitleColor() {
                return titleColor;
            }
        }

        public static class GoodsBean {

            private String img;
            private String title;
            /**
             * The price is held as a string, so this class does no arithmetic or formatting on it.
             */
            private String price;
            private String link;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
