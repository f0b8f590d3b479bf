package anime.result;

/** Which result a result screen shows: the still image or the video. */
public enum AnimeResultTab {
    IMAGE,
    VIDEO
}
