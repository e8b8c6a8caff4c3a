package strings;

/** How StringRepository.formatDuration spells the units: "2 hours" or "2h". */
public enum DurationFormat {
    Full,
    Abbreviated
}
