package builder;

/**
 * Builder of a statistic event, handed out by NovelStatUtils.newStatBuilder().
 */
public class StatBuilder {
}
