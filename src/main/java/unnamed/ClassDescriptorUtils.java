/*
 * Compacts lists, rebuilds value parameters with new types, and finds the nearest superclass with
 * a lazy member scope. It also maps video DTOs to view models with watch progress from the
 * session, binary-searches a sorted key array, and picks the one extension for a type. The helpers
 * share nothing but a static logger, and reset does nothing because no state is kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.openapitools.kapi.models.ReducedVideoDto;
import org.openapitools.kapi.models.VideoImagesDto;

public final class ClassDescriptorUtils implements Resettable {

    public static final ModuleNotifier logger = new ModuleNotifier("StdlibClassFinder");

    /**
     * Zero elements give the shared EmptyList and one element gives a new single-element list. Two
     * or more trim the given list in place and return that same list, so a caller that keeps the
     * argument shares it with the result. Example: [a] becomes a new list holding a, while [a, b]
     * comes back as is after trimToSize.
     */
    public static final List compactList(ArrayList list) {
        int size = list.size();
        List result;
        if (size != 0) {
            if (size != 1) {
                list.trimToSize();
                result = list;
            } else {
                result = ListUtils.singletonList(CollectionUtils3.single(list));
            }
        } else {
            result = EmptyList.INSTANCE;
        }

        return result;
    }

    public static final ArrayList createValueParameters(ArrayList parameterTypes, List oldParameters, FunctionDescriptor function) {
        parameterTypes.size();
        oldParameters.size();
        // New types and old parameters are paired by position. Each pair yields a parameter that
        // keeps the old index, annotations, name, default, crossinline and noinline flags and
        // source, but takes the new type and belongs to function.
        ArrayList pairs = CollectionUtils3.zip(parameterTypes, oldParameters);

        ArrayList parameters = new ArrayList<>(CollectionSizing.collectionSizeOrDefault(pairs, 10));
        for (Pair pair : (ArrayList<Pair>) pairs) {
            KotlinType outType = (KotlinType) pair.first;
            ValueParameter inValue = (ValueParameter) pair.second;
            int index = inValue.getIndex();
            Annotations2 annotations = inValue.getAnnotations();
            Name name = inValue.getName();
            boolean declaresDefaultValue = inValue.declaresDefaultValueOrIsFakeOverride();
            boolean isCrossinline = inValue.isCrossinline();
            boolean isNoinline = inValue.isNoinline();
            // A vararg element type is produced only when the old parameter had one, by
            // substituting the new type through the function's substitutor; otherwise it stays
            // null.
            KotlinType varargElementType = inValue.getVarargElementType() != null ? TypeUtils.getTypeArgument(function).getSubstitutor().substitute(outType) : null;
            SourceElement source = inValue.getSource();
            parameters.add(new ValueParameterImpl(function, null, index, annotations, name, outType, declaresDefaultValue, isCrossinline, isNoinline, varargElementType, source));
        }

        return parameters;
    }

    /**
     * Checks the class's direct supertypes in order, skipping error types, and takes the first one
     * that is a class or enum class; with none, the result is null. If that class's member scope
     * is not lazy, the search repeats from that class. The walk ends at the first lazy scope or at
     * a class with no such supertype.
     */
    public static final LazyClassMemberScope findContainingPackageFragment(ClassDescriptor descriptor) {
        Iterator<KotlinType> iterator = descriptor.getDefaultType().getConstructor().getSupertypes().iterator();
        ClassDescriptor superClass = null;
        while (iterator.hasNext()) {
            KotlinType supertype = iterator.next();
            if (TypePredicates.isError(supertype)) {
                continue;
            }
            ClassifierDescriptor superDescriptor = supertype.getConstructor().getDeclarationDescriptor();
            if (TypeUtils.isOfKind(superDescriptor, ClassKind.CLASS) || TypeUtils.isOfKind(superDescriptor, ClassKind.ENUM_CLASS)) {
                superClass = (ClassDescriptor) superDescriptor;
                break;
            }
        }

        if (superClass == null) {
            return null;
        }
        MemberScope memberScope = superClass.getMemberScope();
        LazyClassMemberScope lazyScope = null;
        if (memberScope instanceof LazyClassMemberScope) {
            lazyScope = (LazyClassMemberScope) memberScope;
        }
        // Walk further up the class hierarchy until a lazy member scope is found.
        if (lazyScope == null) {
            return findContainingPackageFragment(superClass);
        }
        return lazyScope;
    }

    public static ArrayList toVideoModels(List videos) {
        ArrayList videoModels = new ArrayList<>(CollectionSizing.collectionSizeOrDefault(videos, 10));
        for (ReducedVideoDto video : (List<ReducedVideoDto>) videos) {
            // Index 0 holds the landscape images and index 1 the poster images, each in small,
            // medium and large sizes.
            VideoImageModel[] imageModels = new VideoImageModel[2];
            int videoId = video.getVideoId();
            String title = video.getTitle();
            boolean kids = video.isKids();
            boolean silent = video.isSilent();
            boolean needsTitleTreatment = video.getNeedsTitleTreatment();
            VideoImagesDto images = video.getImages();
            imageModels[0] = new VideoImageModel(ImageType.LANDSCAPE,
                    images.getLandscapes().getSmall(),
                    images.getLandscapes().getMedium(),
                    images.getLandscapes().getLarge());
            imageModels[1] = new VideoImageModel(ImageType.POSTER,
                    images.getPosters().getSmall(),
                    images.getPosters().getMedium(),
                    images.getPosters().getLarge());

            VideoItem2 videoModel = new VideoItem2(
                    videoId,
                    title,
                    kids,
                    silent,
                    needsTitleTreatment,
                    ArrayUtils2.asList(imageModels)
            );

            // Progress is the first session entry whose video id matches, or null; the session's
            // progress list is scanned again for every video.
            Iterator<VideoProgressModel> iterator = AuthSession.getInstance().state.getProgressList().iterator();

            VideoProgressModel progress = null;
            while (iterator.hasNext()) {
                VideoProgressModel candidate = iterator.next();
                if (candidate.getVideoId() == videoModel.getVideoId()) {
                    progress = candidate;
                    break;
                }
            }

            videoModel.setVideoProgress(progress);
            videoModels.add(videoModel);
        }
        return videoModels;
    }

    /**
     * Searches the ascending keys for index + 1 and returns its position when present, otherwise
     * the insertion point. Example: with keys {2, 5, 9}, index 4 looks for 5 and returns 1. Index
     * 5 looks for 6, ends with low = 2 and result = -3, and ~(-3) gives 2.
     */
    public static final int binarySearchIndex(IndexedArrays table, int index) {
        int[] keys = table.keys;
        int key = index + 1;
        int low = 0;
        int high = table.values.length - 1;
        int result;
        while (true) {
            if (low <= high) {
                // + binds tighter than >>>, so this is (low + high) >>> 1, which stays correct
                // even if the sum overflows int.
                int mid = low + high >>> 1;
                int value = keys[mid];
                if (value < key) {
                    low = mid + 1;
                    continue;
                }

                if (value > key) {
                    high = mid - 1;
                    continue;
                }

                result = mid;
                break;
            }

            result = -low - 1;
            break;
        }

        return result >= 0 ? result : ~result;
    }

    /**
     * Scans every extension for one whose type equals type. A second match or no match calls
     * Assertions.fail with the type and a message, and null is returned if that call returns.
     */
    public static final ExtensionDescriptor findSingleExtension(Collection extensions, ExtensionType type) {
        ExtensionDescriptor result = null;
        Iterator iterator = extensions.iterator();

        while (iterator.hasNext()) {
            ExtensionDescriptor element = (ExtensionDescriptor) iterator.next();
            if (ObjectUtils.equalsNullable(element.getType(), type)) {
                if (result == null) {
                    result = element;
                } else {
                    Assertions.fail(type, "Multiple extensions handle the same extension type: ");
                    return null;
                }
            }
        }

        if (result != null) {
            return result;
        } else {
            Assertions.fail(type, "No extensions handle the extension type: ");
            return null;
        }
    }

    @Override
    public void reset() {
    }

}
