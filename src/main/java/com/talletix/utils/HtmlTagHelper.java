/*
 * Renders HTML bullet lists as text, either as an Html.TagHandler writing tab-indented bullets or
 * as a string rewrite of list tags.
 */
package com.talletix.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class HtmlTagHelper implements Html.TagHandler {
    /**
     * Counts every li opened through this handler and is never reset, so only the first item gets
     * no leading newline; "<ul><li>a</li><li>b</li></ul>" gives "\t• a\n\t• b\n".
     */
    public int listItemCount = 0;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

        if (tag.equals("ul") && !opening) output.append("\n");
        if (tag.equals("li") && opening) {
            if (listItemCount == 0) {
                output.append("\t" + "\u2022" + " ");
            } else {
                output.append("\n" + "\t" + "\u2022" + " ");
            }

            listItemCount++;
        }
        return;
    }

    /**
     * Null gives "". For example, "<ul><li>a</li></ul>" becomes "&#8226; a<br>".
     */
    public static String convertListTags(String text){
        if(text!= null){
            text = text.replace("<ul>", "");
            text = text.replace("</ul>", "");
            text = text.replace("<li>", "&#8226; ");
            text = text.replace("</li>", "<br>");

            return text;
        }
        return "";
    }

}
