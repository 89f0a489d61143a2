package unnamed;

/** What a content page shares: its title. */
public final class ShareInfo {
	public String title;
}
