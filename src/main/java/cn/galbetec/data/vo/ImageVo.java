/*
 * Reply listing images, each with an actId and a cover image URL.
 */
package cn.galbetec.data.vo;

import java.util.ArrayList;

public class ImageVo extends BaseVo {

    /**
     * Named Body with a capital B, unlike body in the other replies, so any mapping by field name
     * must match that spelling.
     */
    public ArrayList<Image> Body;

    public class Image {
        public String actId;
        public String coverImg;

        @Override
        public String toString() {
            return "Image{" +
                    "actId='" + actId + '\'' +
                    ", coverImg='" + coverImg + '\'' +
                    '}';
        }
    }
}
