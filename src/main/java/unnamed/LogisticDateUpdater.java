/*
 * Applies a logistics query result to the view. On success it gives each entry a day label and
 * hands the entries to the adapter. It then sets a tip giving the days and hours since the last
 * entry. On failure it posts a LogisticRefreshTask carrying the result's message. The view's
 * stored year, month and day are shared state: while labelling they hold the date last labelled,
 * and afterwards they are reset to today.
 */
package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

/**
 * 物流日期变更任务类。
 */
final class LogisticDateUpdater implements Runnable {
    final LogisticQueryRunnable parent;
    final LogisticResponse result;

    /** 构造方法。 */
    LogisticDateUpdater(LogisticQueryRunnable queryRunnable, LogisticResponse response) {
        this.parent = queryRunnable;
        this.result = response;
    }

    /** {@inheritDoc} */
    @SuppressWarnings("deprecation")
    @Override
    public final void run() {
        // Labels are built against the year, month and day values stored on the view. An
        // entry whose values equal those of the entry before it gets an empty label, so only the
        // first entry of each run shows one.
        if (this.result.status.success) {
            for (int i = 0; i < this.result.body.entries.size(); i++) {
                try {
                    LogisticEntry entry = this.result.body.entries.get(i);
                    Date date = WeShopLogisticView.getDateFormat(this.parent.listener.view).parse(entry.timestamp);
                    // The first entry always gets a label and seeds the stored date for the
                    // comparisons that follow.
                    if (i == 0) {
                        WeShopLogisticView.setYear(this.parent.listener.view, date.getYear());
                        WeShopLogisticView.setMonth(this.parent.listener.view, date.getMonth());
                        WeShopLogisticView.setDay(this.parent.listener.view, date.getDate());

                        // The label is the text between the first hyphen and the first space, so
                        // yyyy-MM-dd HH:mm:ss gives MM-dd.
                        entry.dayLabel = entry.timestamp.substring(entry.timestamp.indexOf("-") + 1, entry.timestamp.indexOf(" "));
                    } else {
                        if (WeShopLogisticView.getYear(this.parent.listener.view) == date.getYear()
                            && WeShopLogisticView.getMonth(this.parent.listener.view) == date.getMonth()
                            && WeShopLogisticView.getDay(this.parent.listener.view) == date.getDate()) {
                            entry.dayLabel = "";
                        } else {
                            WeShopLogisticView.setYear(this.parent.listener.view, date.getYear());
                            WeShopLogisticView.setMonth(this.parent.listener.view, date.getMonth());
                            WeShopLogisticView.setDay(this.parent.listener.view, date.getDate());

                            entry.dayLabel = entry.timestamp.substring(entry.timestamp.indexOf("-") + 1, entry.timestamp
                                .indexOf(" "));
                        }
                        // Only labelled entries after the first are checked against today and
                        // yesterday, and a match swaps the MM-dd text for the matching string
                        // resource.
                        if (!entry.dayLabel.equals("")) {
                            Date now = new Date();
                            if (date.getYear() == now.getYear()
                                && date.getMonth() == now.getMonth()
                                && date.getDate() == now.getDate()) {
                                entry.dayLabel =
                                    WeShopLogisticView.getHostContext(this.parent.listener.view).getString(
                                        R.string.wslogistics_today);
                            }
                            // Yesterday is found by moving the entry's date forward one day and
                            // comparing it with today, so at most one of the two checks can match.
                            DateHelper nextDay = new DateHelper(date);
                            nextDay.addDays(1);
                            if (nextDay.getYear() == now.getYear()
                                && nextDay.getMonth() == now.getMonth()
                                && nextDay.getDay() == now.getDate()) {
                                entry.dayLabel =
                                    WeShopLogisticView.getHostContext(this.parent.listener.view).getString(
                                        R.string.wslogistics_yesterday);
                            }
                        }
                    }
                }
                catch (ParseException e) {
                    // An entry whose timestamp fails to parse keeps its existing label, and the
                    // loop goes on with the next entry.
                    e.printStackTrace();
                }
            }
            WeShopLogisticView.getLogisticAdapter(this.parent.listener.view).setItems(this.result.body.entries);
            WeShopLogisticView.getLogisticAdapter(this.parent.listener.view).notifyDataSetChanged();
            try {
                if (this.result.body.entries.size() > 0) {
                    Date now = new Date();
                    WeShopLogisticView.setYear(this.parent.listener.view, now.getYear());
                    WeShopLogisticView.setMonth(this.parent.listener.view, now.getMonth());
                    WeShopLogisticView.setDay(this.parent.listener.view, now.getDate());

                    Date lastDate =
                        WeShopLogisticView.getDateFormat(this.parent.listener.view).parse(
                            this.result.body.entries.get(this.result.body.entries.size() - 1).timestamp);
                    // Whole days since the last entry, then the leftover whole hours: a gap of 50
                    // hours gives days 2 and hours 2.
                    long days = (now.getTime() - lastDate.getTime()) / 1000 / 24 / 60 / 60;
                    long hours = (now.getTime() - lastDate.getTime()) / 1000 / 60 / 60 - days * 24;
                    // In the description string, # is replaced by the day count and * by the hour
                    // count.
                    WeShopLogisticView.getTipView(this.parent.listener.view).setText(
                        WeShopLogisticView.getHostContext(this.parent.listener.view).getString(R.string.wslogistics_description).replace(
                            "#", String.valueOf(days)).replace("*", String.valueOf(hours)));
                }
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else {
            // On failure no entries are labelled or shown, and the refresh is queued on the
            // content view.
            WeShopLogisticView.getContentView(this.parent.listener.view).post(new LogisticRefreshTask(this));
        }
    }
}
