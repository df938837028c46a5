/*
 * Supplies a NavArgument parsed from the fragment of the filter's uriPattern, or null when the
 * pattern is null or has no fragment.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

public final class UriFragmentSupplier implements Function0 {
    public final ContentFilter filter;

    public UriFragmentSupplier(ContentFilter filter) {
        this.filter = filter;
    }

    @Override
    public final Object invoke() {
        String str = this.filter.uriPattern;
        if (str == null) {
            return null;
        }
        Uri uri = Uri.parse(str);
        uri.getClass();
        if (uri.getFragment() == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList<>();
        Uri parse = Uri.parse(str);
        parse.getClass();
        String fragment = parse.getFragment();
        StringBuilder sb = new StringBuilder();
        fragment.getClass();
        ContentFilter.parseFragment(fragment, arrayList, sb);
        String string = sb.toString();
        return new NavArgument<>(arrayList, string);
    }
}
