/*
 * Renders a FunctionDescriptor as the StringFormatter rendering, then " | ", then
 * DescriptionBuilder's string for the same descriptor. A single shared INSTANCE is exposed.
 */
package unnamed;

public final class DescriptionFormatter implements UnaryFunction {
    public static final DescriptionFormatter INSTANCE = new DescriptionFormatter();

    @Override
    public final Object invoke(Object obj) {
        FunctionDescriptor functionDescriptor = (FunctionDescriptor) obj;
        LogTag logTag = FormatterConfig.tag;
        return new StringBuilder(StringFormatter.INSTANCE.render(functionDescriptor)).append(" | ").append(DescriptionBuilder.of(functionDescriptor).asString()).toString();
    }
}
