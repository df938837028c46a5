/*
 * BaseSource subclass that passes both mappers and its drop combiner on unchanged.
 */
package unnamed

class ConflatedSource(producer: ValueMapper, consumer: ValueMapper, onDrop: ValueCombiner) :
    BaseSource(producer, consumer, onDrop)
