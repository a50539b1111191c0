package com.google.thirdparty.publicsuffix;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.Deque;

@GwtCompatible
public final class PublicSuffixParser {

    public static final Joiner emptyJoiner = Joiner.on("");


    public static ImmutableMap<String, PublicSuffixType> parseRules(CharSequence rulesData) {
        ImmutableMap.Builder<String, PublicSuffixType> builder = ImmutableMap.builder();
        int dataLength = rulesData.length();

        for (int idx = 0; idx < dataLength; ) {
            idx += parseRule(Queues.newArrayDeque(), rulesData, idx, builder);
        }

        return builder.build();
    }

    public static int parseRule(
            Deque<CharSequence> elementsReversed,
            CharSequence rulesData,
            int idx,
            ImmutableMap.Builder<String, PublicSuffixType> rules) {
        char c;
        int nextIdx;
        int dataLength = rulesData.length();

        nextIdx = idx;
        for (c = '\u0000'; nextIdx < dataLength; ++nextIdx) {
            c = rulesData.charAt(nextIdx);
            if (c == '&' || c == '?' || c == '!' || c == ':' || c == ',') {
                break;
            }
        }

        elementsReversed.push(reverse2(rulesData.subSequence(idx, nextIdx)));
        if (c == '!' || c == '?' || c == ':' || c == ',') {
            String rule = emptyJoiner.join(elementsReversed);
            if (rule.length() > 0) {
                rules.put(rule, PublicSuffixType.fromCode(c));
            }
        }

        ++nextIdx;
        if (c != '?' && c != ',') {
            while (nextIdx < dataLength) {
                nextIdx += parseRule(elementsReversed, rulesData, nextIdx, rules);
                if (rulesData.charAt(nextIdx) == '?' || rulesData.charAt(nextIdx) == ',') {
                    ++nextIdx;
                    break;
                }
            }
        }

        elementsReversed.pop();
        return nextIdx - idx;
    }

    public static CharSequence reverse2(CharSequence s) {
        return new StringBuilder(s).reverse();
    }
}
