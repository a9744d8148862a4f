package unnamed;

/** What a chapter holds, from its title (ChapterTitles.classifyTitle). */
public enum ChapterType {
    INTRO, RECAP, CREDITS, PREVIEW
}
