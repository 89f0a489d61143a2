package unnamed;

/**
 * The cell a list keeps at its tail while its next page loads; the update tasks drop it before
 * appending the page. Nothing adds one yet.
 */
public final class LoadingItem {
}
