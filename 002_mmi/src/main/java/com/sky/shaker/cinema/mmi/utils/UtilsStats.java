/*
 * Keeps tallies in static int fields that the whole program shares: three per category (a total,
 * an error count and a warning count) for ten categories, so any code can record progress without
 * holding an instance. Each counter has a getter, a setter that overwrites it and an increment
 * method, and resetCounters sets all thirty back to zero. The three counters of a category are
 * independent, so an error or warning increment leaves the total untouched and callers choose
 * which ones to bump. Values last as long as the loaded class until they are reset or overwritten,
 * so one run's numbers carry into the next unless resetCounters is called first.
 */
package com.sky.shaker.cinema.mmi.utils;

/**
 * Utility per le stats
 */

public class UtilsStats {


    /**
     * The starting values of 0 match what resetCounters writes, so a freshly loaded class and a
     * reset one read the same. The Attori trio is a total plus separate Error and Warning tallies.
     */
    private static int countAttori = 0;
    private static int countAttoriError = 0;
    private static int countAttoriWarning = 0;

    /**
     * Each later block repeats the Attori layout for another category. Every field here also
     * appears in resetCounters, and a new counter needs a line there too or it will survive
     * resets.
     */
    private static int countAttoriFilm = 0;
    private static int countAttoriFilmError = 0;
    private static int countAttoriFilmWarning = 0;

    private static int countCinema = 0;
    private static int countCinemaError = 0;
    private static int countCinemaWarning = 0;

    private static int countColonneSonore = 0;
    private static int countColonneSonoreError = 0;
    private static int countColonneSonoreWarning = 0;

    private static int countProgrammazione = 0;
    private static int countProgrammazioneError = 0;
    private static int countProgrammazioneWarning = 0;

    private static int countRegisti = 0;
    private static int countRegistiError = 0;
    private static int countRegistiWarning = 0;

    private static int countRegistiFilm = 0;
    private static int countRegistiFilmError = 0;
    private static int countRegistiFilmWarning = 0;

    private static int countFilm = 0;
    private static int countFilmError = 0;
    private static int countFilmWarning = 0;

    private static int countFrasiCelebri = 0;
    private static int countFrasiCelebriError = 0;
    private static int countFrasiCelebriWarning = 0;

    private static int countMorandini = 0;
    private static int countMorandiniError = 0;
    private static int countMorandiniWarning = 0;

    /**
     * Returns the live static value rather than a snapshot. Reading total, error and warning in
     * three calls can mix moments if other code increments between the calls.
     */
    public static int getCountAttori() {
        return countAttori;
    }

    /**
     * Replaces the value rather than adding to it. After three incCountAttori calls,
     * setCountAttori(5) leaves 5, not 8. Negative values are stored as given.
     */
    public static void setCountAttori(int countAttori) {
        UtilsStats.countAttori = countAttori;
    }

    /**
     * Adds one with ++. From 0, three calls give 3. At Integer.MAX_VALUE one more call wraps to
     * Integer.MIN_VALUE, as Java int arithmetic does.
     */
    public static void incCountAttori() {
        countAttori++;
    }

    public static int getCountAttoriError() {
        return countAttoriError;
    }

    public static void setCountAttoriError(int countAttoriError) {
        UtilsStats.countAttoriError = countAttoriError;
    }

    /**
     * Bumps only the error tally. countAttori is unchanged, so a caller that also wants the record
     * in the total must call incCountAttori as well.
     */
    public static void incCountAttoriError() {
        countAttoriError++;
    }

    public static int getCountAttoriWarning() {
        return countAttoriWarning;
    }

    public static void setCountAttoriWarning(int countAttoriWarning) {
        UtilsStats.countAttoriWarning = countAttoriWarning;
    }

    /**
     * Same rule for warnings. A record that is both a warning and an error is counted twice only
     * if the caller makes both calls.
     */
    public static void incCountAttoriWarning() {
        countAttoriWarning++;
    }

    /**
     * The getter, setter and increment pattern of the Attori group repeats here for AttoriFilm and
     * holds unchanged for every group below.
     */
    public static int getCountAttoriFilm() {
        return countAttoriFilm;
    }

    public static void setCountAttoriFilm(int countAttoriFilm) {
        UtilsStats.countAttoriFilm = countAttoriFilm;
    }

    public static void incCountAttoriFilm() {
        countAttoriFilm++;
    }

    public static int getCountAttoriFilmError() {
        return countAttoriFilmError;
    }

    public static void setCountAttoriFilmError(int countAttoriFilmError) {
        UtilsStats.countAttoriFilmError = countAttoriFilmError;
    }

    public static void incCountAttoriFilmError() {
        countAttoriFilmError++;
    }

    public static int getCountAttoriFilmWarning() {
        return countAttoriFilmWarning;
    }

    public static void setCountAttoriFilmWarning(int countAttoriFilmWarning) {
        UtilsStats.countAttoriFilmWarning = countAttoriFilmWarning;
    }

    public static void incCountAttoriFilmWarning() {
        countAttoriFilmWarning++;
    }

    /**
     * Cinema counters follow the same pattern. The value returned reflects every increment since
     * load, the last reset or the last set call, whichever came latest.
     */
    public static int getCountCinema() {
        return countCinema;
    }

    public static void setCountCinema(int countCinema) {
        UtilsStats.countCinema = countCinema;
    }

    public static void incCountCinema() {
        countCinema++;
    }

    public static int getCountCinemaError() {
        return countCinemaError;
    }

    public static void setCountCinemaError(int countCinemaError) {
        UtilsStats.countCinemaError = countCinemaError;
    }

    public static void incCountCinemaError() {
        countCinemaError++;
    }

    public static int getCountCinemaWarning() {
        return countCinemaWarning;
    }

    public static void setCountCinemaWarning(int countCinemaWarning) {
        UtilsStats.countCinemaWarning = countCinemaWarning;
    }

    public static void incCountCinemaWarning() {
        countCinemaWarning++;
    }

    /**
     * ColonneSonore group. Its setter and increment write the same field, so mixing them yields
     * the set value plus any later increments.
     */
    public static int getCountColonneSonore() {
        return countColonneSonore;
    }

    public static void setCountColonneSonore(int countColonneSonore) {
        UtilsStats.countColonneSonore = countColonneSonore;
    }

    public static void incCountColonneSonore() {
        countColonneSonore++;
    }

    public static int getCountColonneSonoreError() {
        return countColonneSonoreError;
    }

    public static void setCountColonneSonoreError(int countColonneSonoreError) {
        UtilsStats.countColonneSonoreError = countColonneSonoreError;
    }

    public static void incCountColonneSonoreError() {
        countColonneSonoreError++;
    }

    public static int getCountColonneSonoreWarning() {
        return countColonneSonoreWarning;
    }

    public static void setCountColonneSonoreWarning(int countColonneSonoreWarning) {
        UtilsStats.countColonneSonoreWarning = countColonneSonoreWarning;
    }

    public static void incCountColonneSonoreWarning() {
        countColonneSonoreWarning++;
    }

    /**
     * Programmazione group, with the same total, error and warning split.
     */
    public static int getCountProgrammazione() {
        return countProgrammazione;
    }

    public static void setCountProgrammazione(int countProgrammazione) {
        UtilsStats.countProgrammazione = countProgrammazione;
    }

    public static void incCountProgrammazione() {
        countProgrammazione++;
    }

    public static int getCountProgrammazioneError() {
        return countProgrammazioneError;
    }

    public static void setCountProgrammazioneError(int countProgrammazioneError) {
        UtilsStats.countProgrammazioneError = countProgrammazioneError;
    }

    public static void incCountProgrammazioneError() {
        countProgrammazioneError++;
    }

    public static int getCountProgrammazioneWarning() {
        return countProgrammazioneWarning;
    }

    public static void setCountProgrammazioneWarning(int countProgrammazioneWarning) {
        UtilsStats.countProgrammazioneWarning = countProgrammazioneWarning;
    }

    public static void incCountProgrammazioneWarning() {
        countProgrammazioneWarning++;
    }

    /**
     * Registi group. Its counters share no state with RegistiFilm below, so incrementing one
     * leaves the other as it was.
     */
    public static int getCountRegisti() {
        return countRegisti;
    }

    public static void setCountRegisti(int countRegisti) {
        UtilsStats.countRegisti = countRegisti;
    }

    public static void incCountRegisti() {
        countRegisti++;
    }

    public static int getCountRegistiError() {
        return countRegistiError;
    }

    public static void setCountRegistiError(int countRegistiError) {
        UtilsStats.countRegistiError = countRegistiError;
    }

    public static void incCountRegistiError() {
        countRegistiError++;
    }

    public static int getCountRegistiWarning() {
        return countRegistiWarning;
    }

    public static void setCountRegistiWarning(int countRegistiWarning) {
        UtilsStats.countRegistiWarning = countRegistiWarning;
    }

    public static void incCountRegistiWarning() {
        countRegistiWarning++;
    }

    /**
     * RegistiFilm group, kept apart from Registi in the same way AttoriFilm is kept apart from
     * Attori.
     */
    public static int getCountRegistiFilm() {
        return countRegistiFilm;
    }

    public static void setCountRegistiFilm(int countRegistiFilm) {
        UtilsStats.countRegistiFilm = countRegistiFilm;
    }

    public static void incCountRegistiFilm() {
        countRegistiFilm++;
    }

    public static int getCountRegistiFilmError() {
        return countRegistiFilmError;
    }

    public static void setCountRegistiFilmError(int countRegistiFilmError) {
        UtilsStats.countRegistiFilmError = countRegistiFilmError;
    }

    public static void incCountRegistiFilmError() {
        countRegistiFilmError++;
    }

    public static int getCountRegistiFilmWarning() {
        return countRegistiFilmWarning;
    }

    public static void setCountRegistiFilmWarning(int countRegistiFilmWarning) {
        UtilsStats.countRegistiFilmWarning = countRegistiFilmWarning;
    }

    public static void incCountRegistiFilmWarning() {
        countRegistiFilmWarning++;
    }

    /**
     * Film group. Like the others, the error and warning tallies are not subtracted from or added
     * to the total by this class.
     */
    public static int getCountFilm() {
        return countFilm;
    }

    public static void setCountFilm(int countFilm) {
        UtilsStats.countFilm = countFilm;
    }

    public static void incCountFilm() {
        countFilm++;
    }

    public static int getCountFilmError() {
        return countFilmError;
    }

    public static void setCountFilmError(int countFilmError) {
        UtilsStats.countFilmError = countFilmError;
    }

    public static void incCountFilmError() {
        countFilmError++;
    }

    public static int getCountFilmWarning() {
        return countFilmWarning;
    }

    public static void setCountFilmWarning(int countFilmWarning) {
        UtilsStats.countFilmWarning = countFilmWarning;
    }

    public static void incCountFilmWarning() {
        countFilmWarning++;
    }

    /**
     * FrasiCelebri group, same pattern.
     */
    public static int getCountFrasiCelebri() {
        return countFrasiCelebri;
    }

    public static void setCountFrasiCelebri(int countFrasiCelebri) {
        UtilsStats.countFrasiCelebri = countFrasiCelebri;
    }

    public static void incCountFrasiCelebri() {
        countFrasiCelebri++;
    }

    public static int getCountFrasiCelebriError() {
        return countFrasiCelebriError;
    }

    public static void setCountFrasiCelebriError(int countFrasiCelebriError) {
        UtilsStats.countFrasiCelebriError = countFrasiCelebriError;
    }

    public static void incCountFrasiCelebriError() {
        countFrasiCelebriError++;
    }

    public static int getCountFrasiCelebriWarning() {
        return countFrasiCelebriWarning;
    }

    public static void setCountFrasiCelebriWarning(int countFrasiCelebriWarning) {
        UtilsStats.countFrasiCelebriWarning = countFrasiCelebriWarning;
    }

    public static void incCountFrasiCelebriWarning() {
        countFrasiCelebriWarning++;
    }

    /**
     * Morandini group, the last of the ten, and the last block that resetCounters clears.
     */
    public static int getCountMorandini() {
        return countMorandini;
    }

    public static void setCountMorandini(int countMorandini) {
        UtilsStats.countMorandini = countMorandini;
    }

    public static void incCountMorandini() {
        countMorandini++;
    }

    public static int getCountMorandiniError() {
        return countMorandiniError;
    }

    public static void setCountMorandiniError(int countMorandiniError) {
        UtilsStats.countMorandiniError = countMorandiniError;
    }

    public static void incCountMorandiniError() {
        countMorandiniError++;
    }

    /**
     * To derive a share of warnings, divide this getter by getCountMorandini. With 4 warnings and
     * 20 records that gives 0.2, but the division needs a floating-point cast and a zero check,
     * since both are ints and the total can be 0.
     */
    public static int getCountMorandiniWarning() {
        return countMorandiniWarning;
    }

    public static void setCountMorandiniWarning(int countMorandiniWarning) {
        UtilsStats.countMorandiniWarning = countMorandiniWarning;
    }

    /**
     * Like every increment here it is a plain read-add-write on a static field, so all callers
     * update the same counter.
     */
    public static void incCountMorandiniWarning() {
        countMorandiniWarning++;
    }



    /**
     * Zeroes all thirty counters, group by group in declaration order. Call it before a new run
     * begins, because the static fields otherwise keep the previous run's values. Each field is
     * written separately, so code reading during the reset can see some groups already at zero and
     * others not yet cleared.
     */
    public static void resetCounters() {
        countAttori = 0;
        countAttoriError = 0;
        countAttoriWarning = 0;

        countAttoriFilm = 0;
        countAttoriFilmError = 0;
        countAttoriFilmWarning = 0;

        countCinema = 0;
        countCinemaError = 0;
        countCinemaWarning = 0;

        countColonneSonore = 0;
        countColonneSonoreError = 0;
        countColonneSonoreWarning = 0;

        countProgrammazione = 0;
        countProgrammazioneError = 0;
        countProgrammazioneWarning = 0;

        countRegisti = 0;
        countRegistiError = 0;
        countRegistiWarning = 0;

        countRegistiFilm = 0;
        countRegistiFilmError = 0;
        countRegistiFilmWarning = 0;

        countFilm = 0;
        countFilmError = 0;
        countFilmWarning = 0;

        countFrasiCelebri = 0;
        countFrasiCelebriError = 0;
        countFrasiCelebriWarning = 0;

        // The Morandini fields are cleared last. Any getter called after this method returns reads
        // 0 until the next increment or set.
        countMorandini = 0;
        countMorandiniError = 0;
        countMorandiniWarning = 0;
    }

}
