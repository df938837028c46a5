/*
 * Holds five nested ImageScreenshots values under the JSON keys screenshots, posters, sprites,
 * splash_images and roku, which Gson maps through @SerializedName. Like VideoList, it offers
 * chaining methods that return this alongside getters and setters, and it takes part in
 * VideoList's equals, hashCode and toString through the matching methods here.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * VideoListImages
 */

public class VideoListImages {
  @SerializedName("screenshots")
  private ImageScreenshots screenshots = null;

  @SerializedName("posters")
  private ImageScreenshots posters = null;

  @SerializedName("sprites")
  private ImageScreenshots sprites = null;

  /**
   * The JSON key splash_images differs from the field name; the annotation, not the name, decides
   * which key is read.
   */
  @SerializedName("splash_images")
  private ImageScreenshots splashImages = null;

  @SerializedName("roku")
  private ImageScreenshots roku = null;

  /**
   * Returns this so calls chain, for example new VideoListImages().screenshots(a).posters(b) sets
   * two fields on one object.
   */
  public VideoListImages screenshots(ImageScreenshots screenshots) {
    this.screenshots = screenshots;
    return this;
  }

   /**
   * Get screenshots
   * @return screenshots
  **/
  @ApiModelProperty(value = "")
  public ImageScreenshots getScreenshots() {
    return screenshots;
  }

  public void setScreenshots(ImageScreenshots screenshots) {
    this.screenshots = screenshots;
  }

  public VideoListImages posters(ImageScreenshots posters) {
    this.posters = posters;
    return this;
  }

   /**
   * Get posters
   * @return posters
  **/
  @ApiModelProperty(value = "")
  public ImageScreenshots getPosters() {
    return posters;
  }

  public void setPosters(ImageScreenshots posters) {
    this.posters = posters;
  }

  public VideoListImages sprites(ImageScreenshots sprites) {
    this.sprites = sprites;
    return this;
  }

   /**
   * Get sprites
   * @return sprites
  **/
  @ApiModelProperty(value = "")
  public ImageScreenshots getSprites() {
    return sprites;
  }

  public void setSprites(ImageScreenshots sprites) {
    this.sprites = sprites;
  }

  public VideoListImages splashImages(ImageScreenshots splashImages) {
    this.splashImages = splashImages;
    return this;
  }

   /**
   * Get splashImages
   * @return splashImages
  **/
  @ApiModelProperty(value = "")
  public ImageScreenshots getSplashImages() {
    return splashImages;
  }

  public void setSplashImages(ImageScreenshots splashImages) {
    this.splashImages = splashImages;
  }

  public VideoListImages roku(ImageScreenshots roku) {
    this.roku = roku;
    return this;
  }

   /**
   * Get roku
   * @return roku
  **/
  @ApiModelProperty(value = "")
  public ImageScreenshots getRoku() {
    return roku;
  }

  public void setRoku(ImageScreenshots roku) {
    this.roku = roku;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, and null returns false. Then all five fields must match,
    // with two nulls counting as equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VideoListImages videoListImages = (VideoListImages) o;
    return Objects.equals(this.screenshots, videoListImages.screenshots) &&
        Objects.equals(this.posters, videoListImages.posters) &&
        Objects.equals(this.sprites, videoListImages.sprites) &&
        Objects.equals(this.splashImages, videoListImages.splashImages) &&
        Objects.equals(this.roku, videoListImages.roku);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so two equal objects of this type hash alike inside
    // VideoList.hashCode.
    return Objects.hash(screenshots, posters, sprites, splashImages, roku);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VideoListImages {\n");
    
    sb.append("    screenshots: ").append(toIndentedString(screenshots)).append("\n");
    sb.append("    posters: ").append(toIndentedString(posters)).append("\n");
    sb.append("    sprites: ").append(toIndentedString(sprites)).append("\n");
    sb.append("    splashImages: ").append(toIndentedString(splashImages)).append("\n");
    sb.append("    roku: ").append(toIndentedString(roku)).append("\n");
    // No newline follows the brace, so when VideoList indents this text the last line ends without
    // trailing spaces.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents continuation lines by four spaces, so a nested ImageScreenshots printout lines up
    // under its label here, and again under images in VideoList.
    return o.toString().replace("\n", "\n    ");
  }

}
