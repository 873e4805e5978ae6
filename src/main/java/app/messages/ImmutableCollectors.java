/*
 * Provides a collector that groups elements into a multimap keyed by keyMapper. Values are the
 * elements themselves and keys are in natural sorted order. The finished multimap is then passed
 * to ImmutableGroups.copyOf.
 */
package app.messages;

import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public class ImmutableCollectors {
    public static Collector collectingAndThenOf(Function keyMapper) {
      return Collectors.collectingAndThen(
          MultimapCollectors.toMultimap(
              keyMapper,
              Function.identity(),
              MultimapBuilders.sortedKeys(Orderings.natural()).expectedValues(2)::build),
            ImmutableGroups::copyOf);
    }
}
