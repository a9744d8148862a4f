/*
 * A Mapper that keeps its argument but sends each input straight to the mapper held by its holder.
 */
package unnamed;

public final class ChainedFunction implements Mapper {
    public final Object argument;
    public final MapperHolder holder;

    public ChainedFunction(MapperHolder holder, Object argument) {
        this.holder = holder;
        this.argument = argument;
    }

    @Override
    public Object apply(Object input) {
        return ((Mapper)this.holder.mapper).apply(input);
    }
}
