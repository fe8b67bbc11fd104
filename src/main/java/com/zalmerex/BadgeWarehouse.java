/*
 * Builds a fixed in-memory catalog of badge icons and the companies they are credited to. init()
 * fills it once and everything after that only reads it. init() puts six companies under keys 0 to
 * 5 and 550 icons under keys 0 to 549, then copies every icon into a second map keyed by name, and
 * finally records the icon count in lastIconKey. All four collections are static, so every
 * BadgeWarehouse instance reads the same data. The constructor and the static name lookup are the
 * two places that call init() while the flag is still false. Lookups by company key, icon key and
 * icon name return null for anything never put, and the list accessor rebuilds an ordered list
 * from the key map on each call.
 */
package com.zalmerex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state: every field is static. Constructing an instance is what triggers
 * loading. The instance methods getCompany, getIcon(int) and getIconArrayList then read maps that
 * construction has already filled, and none of them checks the flag on its own. Only
 * getIcon(String) can be used without an instance, and it runs the same first-use check itself.
 */
public class BadgeWarehouse {
	
	/**
	 * Guards init(). It is false until the first construction or the first static name lookup.
	 * init() sets it to true and nothing in this class sets it back to false, so later
	 * constructions and later name lookups go straight to the maps. A maintainer who adds another
	 * static entry point that reads the maps needs the same check there, or that entry point would
	 * see empty maps before any instance exists.
	 */
	private static boolean isInitialized = false;
	/**
	 * Maps company key to company. init() puts keys 0 to 5, and each key equals the first argument
	 * passed to that BadgeCompany, so getCompany(n) returns the company built with id n. The map
	 * holds six entries and never grows after init(), because no other method in this class writes
	 * to it.
	 */
	private static Map<Integer, BadgeCompany> companies = new HashMap<Integer, BadgeCompany>();
	/**
	 * Icon key to icon. Keys start at 0 and run without gaps, which the name index loop in init()
	 * relies on. The second BadgeIcon argument only takes the values 0, 2, 3, 4 and 5, and each of
	 * them is a key in companies.
	 */
	private static Map<Integer, BadgeIcon> icons = new HashMap<Integer, BadgeIcon>();
	/**
	 * Maps icon name to icon, filled from icons by the loop near the end of init() using each
	 * icon's getName() as the key. Lookups match the whole string exactly, including case and
	 * every underscore, because HashMap compares String keys with equals. For example,
	 * "love_h5_48_" finds key 302 while "love_h5_48" finds nothing. It holds the same BadgeIcon
	 * objects as icons, not copies, because put stores references.
	 */
	private static HashMap<String, BadgeIcon> iconsHash = new HashMap<String, BadgeIcon>();
	/**
	 * Holds the number of icon keys. It is set to icons.size() as the final step of init(), which
	 * gives 550 for keys 0 to 549, and getIconArrayList() uses it as the exclusive upper bound of
	 * its walk. Until init() reaches its last line it stays 0, so a list built before that point
	 * would come back empty rather than partial.
	 */
	private static int lastIconKey = 0;

	/**
	 * Fills the maps in a fixed order: companies first, then icons key by key, then the name index
	 * built from icons, and lastIconKey last. The name index must follow every icons.put, because
	 * it reads icons.size() and walks exactly those keys. Moving the loop higher would index only
	 * the icons put so far and leave later names unreachable through getIcon(String). Keys and
	 * names are literals, so adding an icon means appending the next free key, 550, with a new
	 * name. Each key stays bound to one BadgeIcon, so changing a key moves where that icon sits in
	 * the list.
	 */
	private static void init() {
		// The flag is set first, before any map is filled. From this point the guards in the
		// constructor and in getIcon(String) skip init(), even though the maps are only complete
		// once this method returns. Moving this line to the end would change which calls, made
		// while the maps are being filled, reach init() again.
		isInitialized = true;
		// Each company's key matches its own first constructor argument. The second argument is
		// its display name and the third is a web address string stored with it. Keys 0 to 5 are
		// the only company keys that getCompany can resolve; any other key yields null.
		companies.put(0, new BadgeCompany(0, "Badge Studio", "http://badge-studio.example"));
		// Company 1 is registered with the others, but none of the icons below carries company key
		// 1. It can still be fetched through getCompany(1); it is just not the company of any icon
		// in this catalog.
		companies.put(1, new BadgeCompany(1, "FAM FAM FAM", "http://www.famfamfam.com/"));
		companies.put(2, new BadgeCompany(2, "Icon Drawer", "http://www.icondrawer.com/"));
		companies.put(3, new BadgeCompany(3, "Pixel Artist", "http://pixel-artist.example/"));
		companies.put(4, new BadgeCompany(4, "Artwork Lab", "http://artwork-lab.example/"));
		companies.put(5, new BadgeCompany(5, "Sample Designer", "http://sample-designer.example/"));
		// Key 0 is the one icon with company key 0. Its drawable id uses the ic_ prefix, like the
		// flag, animal, christmas, halloween, love, misc, face and monster groups. The fruit,
		// icecream and emoticons groups use id_ instead.
		icons.put(0, new BadgeIcon("logo", 0, R.drawable.ic_logo_s));
		// The flag group starts here and runs from key 1 to key 283, 283 icons in all, every one
		// with company key 2. Each BadgeIcon gets a name string, a company key and an integer
		// drawable resource id from the platform's generated R.drawable class. The name and the id
		// are two separate values here: nothing computes one from the other, so renaming an icon
		// means editing both arguments.
		icons.put(1, new BadgeIcon("flag_afghanistan", 2, R.drawable.ic_flag_afghanistan));
		icons.put(2, new BadgeIcon("flag_african_union", 2, R.drawable.ic_flag_african_union));
		icons.put(3, new BadgeIcon("flag_aland", 2, R.drawable.ic_flag_aland));
		icons.put(4, new BadgeIcon("flag_albania", 2, R.drawable.ic_flag_albania));
		icons.put(5, new BadgeIcon("flag_alderney", 2, R.drawable.ic_flag_alderney));
		icons.put(6, new BadgeIcon("flag_algeria", 2, R.drawable.ic_flag_algeria));
		icons.put(7, new BadgeIcon("flag_american_samoa", 2, R.drawable.ic_flag_american_samoa));
		icons.put(8, new BadgeIcon("flag_andorra", 2, R.drawable.ic_flag_andorra));
		icons.put(9, new BadgeIcon("flag_angola", 2, R.drawable.ic_flag_angola));
		icons.put(10, new BadgeIcon("flag_anguilla", 2, R.drawable.ic_flag_anguilla));
		icons.put(11, new BadgeIcon("flag_antarctica", 2, R.drawable.ic_flag_antarctica));
		// The name keeps its run of three underscores exactly as written. A name lookup must
		// repeat it, because getIcon(String) matches character for character and does not collapse
		// repeated underscores.
		icons.put(12, new BadgeIcon("flag_antigua___barbuda", 2, R.drawable.ic_flag_antigua___barbuda));
		icons.put(13, new BadgeIcon("flag_arab_league", 2, R.drawable.ic_flag_arab_league));
		icons.put(14, new BadgeIcon("flag_argentina", 2, R.drawable.ic_flag_argentina));
		icons.put(15, new BadgeIcon("flag_armenia", 2, R.drawable.ic_flag_armenia));
		icons.put(16, new BadgeIcon("flag_aruba", 2, R.drawable.ic_flag_aruba));
		icons.put(17, new BadgeIcon("flag_asean", 2, R.drawable.ic_flag_asean));
		icons.put(18, new BadgeIcon("flag_australia", 2, R.drawable.ic_flag_australia));
		icons.put(19, new BadgeIcon("flag_austria", 2, R.drawable.ic_flag_austria));
		icons.put(20, new BadgeIcon("flag_azerbaijan", 2, R.drawable.ic_flag_azerbaijan));
		icons.put(21, new BadgeIcon("flag_bahamas", 2, R.drawable.ic_flag_bahamas));
		icons.put(22, new BadgeIcon("flag_bahrain", 2, R.drawable.ic_flag_bahrain));
		icons.put(23, new BadgeIcon("flag_bangladesh", 2, R.drawable.ic_flag_bangladesh));
		icons.put(24, new BadgeIcon("flag_barbados", 2, R.drawable.ic_flag_barbados));
		icons.put(25, new BadgeIcon("flag_basque_country", 2, R.drawable.ic_flag_basque_country));
		// The double underscore and the trailing underscore are part of the name.
		// "flag_cocos__keeling_" finds key 55, but the same text with a single underscore or
		// without the final one returns null.
		icons.put(26, new BadgeIcon("flag_belarus", 2, R.drawable.ic_flag_belarus));
		icons.put(27, new BadgeIcon("flag_belgium", 2, R.drawable.ic_flag_belgium));
		icons.put(28, new BadgeIcon("flag_belize", 2, R.drawable.ic_flag_belize));
		icons.put(29, new BadgeIcon("flag_benin", 2, R.drawable.ic_flag_benin));
		icons.put(30, new BadgeIcon("flag_bermuda", 2, R.drawable.ic_flag_bermuda));
		icons.put(31, new BadgeIcon("flag_bhutan", 2, R.drawable.ic_flag_bhutan));
		icons.put(32, new BadgeIcon("flag_bolivia", 2, R.drawable.ic_flag_bolivia));
		icons.put(33, new BadgeIcon("flag_bosnia___herzegovina", 2, R.drawable.ic_flag_bosnia___herzegovina));
		// The previous entry, key 62, ends one alphabetical block, and the next one, key 64, has a
		// name that differs from its resource id.
		icons.put(34, new BadgeIcon("flag_botswana", 2, R.drawable.ic_flag_botswana));
		icons.put(35, new BadgeIcon("flag_bouvet", 2, R.drawable.ic_flag_bouvet));
		icons.put(36, new BadgeIcon("flag_brazil", 2, R.drawable.ic_flag_brazil));
		icons.put(37, new BadgeIcon("flag_british_indian_ocean_territory", 2, R.drawable.ic_flag_british_indian_ocean_territory));
		icons.put(38, new BadgeIcon("flag_brunei", 2, R.drawable.ic_flag_brunei));
		icons.put(39, new BadgeIcon("flag_bulgaria", 2, R.drawable.ic_flag_bulgaria));
		icons.put(40, new BadgeIcon("flag_burkina_faso", 2, R.drawable.ic_flag_burkina_faso));
		icons.put(41, new BadgeIcon("flag_burundi", 2, R.drawable.ic_flag_burundi));
		icons.put(42, new BadgeIcon("flag_cambodja", 2, R.drawable.ic_flag_cambodja));
		icons.put(43, new BadgeIcon("flag_cameroon", 2, R.drawable.ic_flag_cameroon));
		icons.put(44, new BadgeIcon("flag_canada", 2, R.drawable.ic_flag_canada));
		icons.put(45, new BadgeIcon("flag_cape_verde", 2, R.drawable.ic_flag_cape_verde));
		icons.put(46, new BadgeIcon("flag_caricom", 2, R.drawable.ic_flag_caricom));
		icons.put(47, new BadgeIcon("flag_catalonia", 2, R.drawable.ic_flag_catalonia));
		icons.put(48, new BadgeIcon("flag_cayman_islands", 2, R.drawable.ic_flag_cayman_islands));
		icons.put(49, new BadgeIcon("flag_central_african_republic", 2, R.drawable.ic_flag_central_african_republic));
		icons.put(50, new BadgeIcon("flag_chad", 2, R.drawable.ic_flag_chad));
		icons.put(51, new BadgeIcon("flag_chile", 2, R.drawable.ic_flag_chile));
		icons.put(52, new BadgeIcon("flag_china", 2, R.drawable.ic_flag_china));
		icons.put(53, new BadgeIcon("flag_christmas", 2, R.drawable.ic_flag_christmas));
		icons.put(54, new BadgeIcon("flag_cis", 2, R.drawable.ic_flag_cis));
		icons.put(55, new BadgeIcon("flag_cocos__keeling_", 2, R.drawable.ic_flag_cocos__keeling_));
		icons.put(56, new BadgeIcon("flag_colombia", 2, R.drawable.ic_flag_colombia));
		icons.put(57, new BadgeIcon("flag_commonwealth", 2, R.drawable.ic_flag_commonwealth));
		icons.put(58, new BadgeIcon("flag_comoros", 2, R.drawable.ic_flag_comoros));
		icons.put(59, new BadgeIcon("flag_congo_brazzaville", 2, R.drawable.ic_flag_congo_brazzaville));
		icons.put(60, new BadgeIcon("flag_congo_kinshasa_zaire_", 2, R.drawable.ic_flag_congo_kinshasa_zaire_));
		icons.put(61, new BadgeIcon("flag_cook_islands", 2, R.drawable.ic_flag_cook_islands));
		icons.put(62, new BadgeIcon("flag_costa_rica", 2, R.drawable.ic_flag_costa_rica));
		// The name string contains an apostrophe that its drawable id lacks, so for this key the
		// name is not the resource id minus its ic_ prefix. A lookup must pass the apostrophe:
		// getIcon("flag_cote_d'ivoire") finds key 63, while "flag_cote_divoire" returns null.
		icons.put(63, new BadgeIcon("flag_cote_d'ivoire", 2, R.drawable.ic_flag_cote_divoire));
		icons.put(64, new BadgeIcon("flag_croatia", 2, R.drawable.ic_flag_croatia));
		icons.put(65, new BadgeIcon("flag_cuba", 2, R.drawable.ic_flag_cuba));
		icons.put(66, new BadgeIcon("flag_curacao", 2, R.drawable.ic_flag_curacao));
		icons.put(67, new BadgeIcon("flag_cyprus", 2, R.drawable.ic_flag_cyprus));
		icons.put(68, new BadgeIcon("flag_czech_republic", 2, R.drawable.ic_flag_czech_republic));
		icons.put(69, new BadgeIcon("flag_denmark", 2, R.drawable.ic_flag_denmark));
		icons.put(70, new BadgeIcon("flag_djibouti", 2, R.drawable.ic_flag_djibouti));
		icons.put(71, new BadgeIcon("flag_dominica", 2, R.drawable.ic_flag_dominica));
		icons.put(72, new BadgeIcon("flag_dominican_republic", 2, R.drawable.ic_flag_dominican_republic));
		icons.put(73, new BadgeIcon("flag_ecuador", 2, R.drawable.ic_flag_ecuador));
		icons.put(74, new BadgeIcon("flag_egypt", 2, R.drawable.ic_flag_egypt));
		// guinea_bissau takes key 104 and guinea takes 105, so the keys here follow the order of
		// these put calls and not a sort of the names.
		icons.put(75, new BadgeIcon("flag_el_salvador", 2, R.drawable.ic_flag_el_salvador));
		icons.put(76, new BadgeIcon("flag_england", 2, R.drawable.ic_flag_england));
		icons.put(77, new BadgeIcon("flag_equatorial_guinea", 2, R.drawable.ic_flag_equatorial_guinea));
		icons.put(78, new BadgeIcon("flag_eritrea", 2, R.drawable.ic_flag_eritrea));
		icons.put(79, new BadgeIcon("flag_estonia", 2, R.drawable.ic_flag_estonia));
		icons.put(80, new BadgeIcon("flag_ethiopia", 2, R.drawable.ic_flag_ethiopia));
		icons.put(81, new BadgeIcon("flag_european_union", 2, R.drawable.ic_flag_european_union));
		icons.put(82, new BadgeIcon("flag_falkland__malvinas_", 2, R.drawable.ic_flag_falkland__malvinas_));
		icons.put(83, new BadgeIcon("flag_fao", 2, R.drawable.ic_flag_fao));
		icons.put(84, new BadgeIcon("flag_faroes", 2, R.drawable.ic_flag_faroes));
		icons.put(85, new BadgeIcon("flag_fiji", 2, R.drawable.ic_flag_fiji));
		icons.put(86, new BadgeIcon("flag_finland", 2, R.drawable.ic_flag_finland));
		icons.put(87, new BadgeIcon("flag_france", 2, R.drawable.ic_flag_france));
		icons.put(88, new BadgeIcon("flag_french_southern_and_antarctic_lands", 2, R.drawable.ic_flag_french_southern_and_antarctic_lands));
		icons.put(89, new BadgeIcon("flag_french_guiana", 2, R.drawable.ic_flag_french_guiana));
		icons.put(90, new BadgeIcon("flag_gabon", 2, R.drawable.ic_flag_gabon));
		icons.put(91, new BadgeIcon("flag_galicia", 2, R.drawable.ic_flag_galicia));
		icons.put(92, new BadgeIcon("flag_gambia", 2, R.drawable.ic_flag_gambia));
		icons.put(93, new BadgeIcon("flag_georgia", 2, R.drawable.ic_flag_georgia));
		icons.put(94, new BadgeIcon("flag_germany", 2, R.drawable.ic_flag_germany));
		icons.put(95, new BadgeIcon("flag_ghana", 2, R.drawable.ic_flag_ghana));
		icons.put(96, new BadgeIcon("flag_gibraltar", 2, R.drawable.ic_flag_gibraltar));
		icons.put(97, new BadgeIcon("flag_greece", 2, R.drawable.ic_flag_greece));
		icons.put(98, new BadgeIcon("flag_greenland", 2, R.drawable.ic_flag_greenland));
		icons.put(99, new BadgeIcon("flag_grenada", 2, R.drawable.ic_flag_grenada));
		icons.put(100, new BadgeIcon("flag_guadeloupe", 2, R.drawable.ic_flag_guadeloupe));
		icons.put(101, new BadgeIcon("flag_guam", 2, R.drawable.ic_flag_guam));
		icons.put(102, new BadgeIcon("flag_guatemala", 2, R.drawable.ic_flag_guatemala));
		icons.put(103, new BadgeIcon("flag_guernsey", 2, R.drawable.ic_flag_guernsey));
		icons.put(104, new BadgeIcon("flag_guinea_bissau", 2, R.drawable.ic_flag_guinea_bissau));
		icons.put(105, new BadgeIcon("flag_guinea", 2, R.drawable.ic_flag_guinea));
		icons.put(106, new BadgeIcon("flag_guyana", 2, R.drawable.ic_flag_guyana));
		icons.put(107, new BadgeIcon("flag_haiti", 2, R.drawable.ic_flag_haiti));
		icons.put(108, new BadgeIcon("flag_heard_island_and_mcdonald", 2, R.drawable.ic_flag_heard_island_and_mcdonald));
		icons.put(109, new BadgeIcon("flag_honduras", 2, R.drawable.ic_flag_honduras));
		icons.put(110, new BadgeIcon("flag_hong_kong", 2, R.drawable.ic_flag_hong_kong));
		icons.put(111, new BadgeIcon("flag_hungary", 2, R.drawable.ic_flag_hungary));
		icons.put(112, new BadgeIcon("flag_iaea", 2, R.drawable.ic_flag_iaea));
		icons.put(113, new BadgeIcon("flag_iceland", 2, R.drawable.ic_flag_iceland));
		icons.put(114, new BadgeIcon("flag_iho", 2, R.drawable.ic_flag_iho));
		icons.put(115, new BadgeIcon("flag_india", 2, R.drawable.ic_flag_india));
		icons.put(116, new BadgeIcon("flag_indonezia", 2, R.drawable.ic_flag_indonezia));
		icons.put(117, new BadgeIcon("flag_iran", 2, R.drawable.ic_flag_iran));
		icons.put(118, new BadgeIcon("flag_iraq", 2, R.drawable.ic_flag_iraq));
		icons.put(119, new BadgeIcon("flag_ireland", 2, R.drawable.ic_flag_ireland));
		icons.put(120, new BadgeIcon("flag_islamic_conference", 2, R.drawable.ic_flag_islamic_conference));
		icons.put(121, new BadgeIcon("flag_isle_of_man", 2, R.drawable.ic_flag_isle_of_man));
		icons.put(122, new BadgeIcon("flag_israel", 2, R.drawable.ic_flag_israel));
		icons.put(123, new BadgeIcon("flag_italy", 2, R.drawable.ic_flag_italy));
		icons.put(124, new BadgeIcon("flag_jamaica", 2, R.drawable.ic_flag_jamaica));
		icons.put(125, new BadgeIcon("flag_japan", 2, R.drawable.ic_flag_japan));
		icons.put(126, new BadgeIcon("flag_jersey", 2, R.drawable.ic_flag_jersey));
		icons.put(127, new BadgeIcon("flag_jordan", 2, R.drawable.ic_flag_jordan));
		icons.put(128, new BadgeIcon("flag_kazakhstan", 2, R.drawable.ic_flag_kazakhstan));
		icons.put(129, new BadgeIcon("flag_kenya", 2, R.drawable.ic_flag_kenya));
		icons.put(130, new BadgeIcon("flag_kiribati", 2, R.drawable.ic_flag_kiribati));
		icons.put(131, new BadgeIcon("flag_kosovo", 2, R.drawable.ic_flag_kosovo));
		icons.put(132, new BadgeIcon("flag_kuwait", 2, R.drawable.ic_flag_kuwait));
		icons.put(133, new BadgeIcon("flag_kyrgyzstan", 2, R.drawable.ic_flag_kyrgyzstan));
		icons.put(134, new BadgeIcon("flag_laos", 2, R.drawable.ic_flag_laos));
		icons.put(135, new BadgeIcon("flag_latvia", 2, R.drawable.ic_flag_latvia));
		icons.put(136, new BadgeIcon("flag_lebanon", 2, R.drawable.ic_flag_lebanon));
		icons.put(137, new BadgeIcon("flag_lesotho", 2, R.drawable.ic_flag_lesotho));
		icons.put(138, new BadgeIcon("flag_liberia", 2, R.drawable.ic_flag_liberia));
		icons.put(139, new BadgeIcon("flag_libya", 2, R.drawable.ic_flag_libya));
		icons.put(140, new BadgeIcon("flag_liechtenshein", 2, R.drawable.ic_flag_liechtenshein));
		// netherlands_antilles is put at 170, before netherlands at 171. Position in
		// getIconArrayList() follows these keys, so the antilles entry comes first in the list.
		icons.put(141, new BadgeIcon("flag_lithuania", 2, R.drawable.ic_flag_lithuania));
		icons.put(142, new BadgeIcon("flag_luxembourg", 2, R.drawable.ic_flag_luxembourg));
		icons.put(143, new BadgeIcon("flag_macao", 2, R.drawable.ic_flag_macao));
		icons.put(144, new BadgeIcon("flag_macedonia", 2, R.drawable.ic_flag_macedonia));
		icons.put(145, new BadgeIcon("flag_madagascar", 2, R.drawable.ic_flag_madagascar));
		icons.put(146, new BadgeIcon("flag_malawi", 2, R.drawable.ic_flag_malawi));
		icons.put(147, new BadgeIcon("flag_malaysia", 2, R.drawable.ic_flag_malaysia));
		icons.put(148, new BadgeIcon("flag_maldives", 2, R.drawable.ic_flag_maldives));
		icons.put(149, new BadgeIcon("flag_mali", 2, R.drawable.ic_flag_mali));
		icons.put(150, new BadgeIcon("flag_malta", 2, R.drawable.ic_flag_malta));
		icons.put(151, new BadgeIcon("flag_marshall_islands", 2, R.drawable.ic_flag_marshall_islands));
		icons.put(152, new BadgeIcon("flag_martinique", 2, R.drawable.ic_flag_martinique));
		icons.put(153, new BadgeIcon("flag_mauritania", 2, R.drawable.ic_flag_mauritania));
		icons.put(154, new BadgeIcon("flag_mauritius", 2, R.drawable.ic_flag_mauritius));
		icons.put(155, new BadgeIcon("flag_mayotte", 2, R.drawable.ic_flag_mayotte));
		icons.put(156, new BadgeIcon("flag_mexico", 2, R.drawable.ic_flag_mexico));
		icons.put(157, new BadgeIcon("flag_micronesia", 2, R.drawable.ic_flag_micronesia));
		icons.put(158, new BadgeIcon("flag_moldova", 2, R.drawable.ic_flag_moldova));
		icons.put(159, new BadgeIcon("flag_monaco", 2, R.drawable.ic_flag_monaco));
		icons.put(160, new BadgeIcon("flag_mongolia", 2, R.drawable.ic_flag_mongolia));
		icons.put(161, new BadgeIcon("flag_montenegro", 2, R.drawable.ic_flag_montenegro));
		icons.put(162, new BadgeIcon("flag_montserrat", 2, R.drawable.ic_flag_montserrat));
		icons.put(163, new BadgeIcon("flag_morocco", 2, R.drawable.ic_flag_morocco));
		icons.put(164, new BadgeIcon("flag_mozambique", 2, R.drawable.ic_flag_mozambique));
		icons.put(165, new BadgeIcon("flag_myanmar_burma_", 2, R.drawable.ic_flag_myanmar_burma_));
		icons.put(166, new BadgeIcon("flag_namibia", 2, R.drawable.ic_flag_namibia));
		icons.put(167, new BadgeIcon("flag_nato", 2, R.drawable.ic_flag_nato));
		icons.put(168, new BadgeIcon("flag_nauru", 2, R.drawable.ic_flag_nauru));
		icons.put(169, new BadgeIcon("flag_nepal", 2, R.drawable.ic_flag_nepal));
		icons.put(170, new BadgeIcon("flag_netherlands_antilles", 2, R.drawable.ic_flag_netherlands_antilles));
		icons.put(171, new BadgeIcon("flag_netherlands", 2, R.drawable.ic_flag_netherlands));
		icons.put(172, new BadgeIcon("flag_new_caledonia", 2, R.drawable.ic_flag_new_caledonia));
		icons.put(173, new BadgeIcon("flag_new_zealand", 2, R.drawable.ic_flag_new_zealand));
		icons.put(174, new BadgeIcon("flag_nicaragua", 2, R.drawable.ic_flag_nicaragua));
		icons.put(175, new BadgeIcon("flag_niger", 2, R.drawable.ic_flag_niger));
		icons.put(176, new BadgeIcon("flag_nigeria", 2, R.drawable.ic_flag_nigeria));
		icons.put(177, new BadgeIcon("flag_niue", 2, R.drawable.ic_flag_niue));
		icons.put(178, new BadgeIcon("flag_norfolk", 2, R.drawable.ic_flag_norfolk));
		icons.put(179, new BadgeIcon("flag_north_korea", 2, R.drawable.ic_flag_north_korea));
		icons.put(180, new BadgeIcon("flag_northern_cyprus", 2, R.drawable.ic_flag_northern_cyprus));
		icons.put(181, new BadgeIcon("flag_northern_ireland", 2, R.drawable.ic_flag_northern_ireland));
		icons.put(182, new BadgeIcon("flag_northern_mariana", 2, R.drawable.ic_flag_northern_mariana));
		icons.put(183, new BadgeIcon("flag_norway", 2, R.drawable.ic_flag_norway));
		icons.put(184, new BadgeIcon("flag_oas", 2, R.drawable.ic_flag_oas));
		icons.put(185, new BadgeIcon("flag_oecd", 2, R.drawable.ic_flag_oecd));
		icons.put(186, new BadgeIcon("flag_olimpic_movement", 2, R.drawable.ic_flag_olimpic_movement));
		icons.put(187, new BadgeIcon("flag_oman", 2, R.drawable.ic_flag_oman));
		icons.put(188, new BadgeIcon("flag_opec", 2, R.drawable.ic_flag_opec));
		icons.put(189, new BadgeIcon("flag_pakistan", 2, R.drawable.ic_flag_pakistan));
		icons.put(190, new BadgeIcon("flag_palau", 2, R.drawable.ic_flag_palau));
		icons.put(191, new BadgeIcon("flag_palestine", 2, R.drawable.ic_flag_palestine));
		icons.put(192, new BadgeIcon("flag_panama", 2, R.drawable.ic_flag_panama));
		icons.put(193, new BadgeIcon("flag_papua_new_guinea", 2, R.drawable.ic_flag_papua_new_guinea));
		icons.put(194, new BadgeIcon("flag_paraguay", 2, R.drawable.ic_flag_paraguay));
		icons.put(195, new BadgeIcon("flag_peru", 2, R.drawable.ic_flag_peru));
		icons.put(196, new BadgeIcon("flag_philippines", 2, R.drawable.ic_flag_philippines));
		icons.put(197, new BadgeIcon("flag_pitcairn", 2, R.drawable.ic_flag_pitcairn));
		icons.put(198, new BadgeIcon("flag_poland", 2, R.drawable.ic_flag_poland));
		icons.put(199, new BadgeIcon("flag_portugal", 2, R.drawable.ic_flag_portugal));
		icons.put(200, new BadgeIcon("flag_puerto_rico", 2, R.drawable.ic_flag_puerto_rico));
		icons.put(201, new BadgeIcon("flag_qatar", 2, R.drawable.ic_flag_qatar));
		icons.put(202, new BadgeIcon("flag_red_cross", 2, R.drawable.ic_flag_red_cross));
		icons.put(203, new BadgeIcon("flag_reunion", 2, R.drawable.ic_flag_reunion));
		icons.put(204, new BadgeIcon("flag_romania", 2, R.drawable.ic_flag_romania));
		icons.put(205, new BadgeIcon("flag_russian_federation", 2, R.drawable.ic_flag_russian_federation));
		icons.put(206, new BadgeIcon("flag_rwanda", 2, R.drawable.ic_flag_rwanda));
		icons.put(207, new BadgeIcon("flag_saint_barthelemy", 2, R.drawable.ic_flag_saint_barthelemy));
		icons.put(208, new BadgeIcon("flag_saint_helena", 2, R.drawable.ic_flag_saint_helena));
		icons.put(209, new BadgeIcon("flag_saint_lucia", 2, R.drawable.ic_flag_saint_lucia));
		icons.put(210, new BadgeIcon("flag_saint_martin__french_", 2, R.drawable.ic_flag_saint_martin__french_));
		icons.put(211, new BadgeIcon("flag_saint_pierre_and_miquelon", 2, R.drawable.ic_flag_saint_pierre_and_miquelon));
		icons.put(212, new BadgeIcon("flag_samoa", 2, R.drawable.ic_flag_samoa));
		icons.put(213, new BadgeIcon("flag_san_marino", 2, R.drawable.ic_flag_san_marino));
		icons.put(214, new BadgeIcon("flag_sao_tome___principe", 2, R.drawable.ic_flag_sao_tome___principe));
		icons.put(215, new BadgeIcon("flag_saudi_arabia", 2, R.drawable.ic_flag_saudi_arabia));
		icons.put(216, new BadgeIcon("flag_scotland", 2, R.drawable.ic_flag_scotland));
		icons.put(217, new BadgeIcon("flag_senegal", 2, R.drawable.ic_flag_senegal));
		icons.put(218, new BadgeIcon("flag_serbia_yugoslavia_", 2, R.drawable.ic_flag_serbia_yugoslavia_));
		icons.put(219, new BadgeIcon("flag_seychelles", 2, R.drawable.ic_flag_seychelles));
		icons.put(220, new BadgeIcon("flag_sierra_leone", 2, R.drawable.ic_flag_sierra_leone));
		icons.put(221, new BadgeIcon("flag_singapore", 2, R.drawable.ic_flag_singapore));
		icons.put(222, new BadgeIcon("flag_sint_maarten", 2, R.drawable.ic_flag_sint_maarten));
		icons.put(223, new BadgeIcon("flag_slovakia", 2, R.drawable.ic_flag_slovakia));
		icons.put(224, new BadgeIcon("flag_slovenia", 2, R.drawable.ic_flag_slovenia));
		icons.put(225, new BadgeIcon("flag_solomon_islands", 2, R.drawable.ic_flag_solomon_islands));
		icons.put(226, new BadgeIcon("flag_somalia", 2, R.drawable.ic_flag_somalia));
		icons.put(227, new BadgeIcon("flag_somaliland", 2, R.drawable.ic_flag_somaliland));
		icons.put(228, new BadgeIcon("flag_south_africa", 2, R.drawable.ic_flag_south_africa));
		icons.put(229, new BadgeIcon("flag_south_georgia_and_south_sandwich", 2, R.drawable.ic_flag_south_georgia_and_south_sandwich));
		icons.put(230, new BadgeIcon("flag_south_korea", 2, R.drawable.ic_flag_south_korea));
		icons.put(231, new BadgeIcon("flag_southern_sudan", 2, R.drawable.ic_flag_southern_sudan));
		icons.put(232, new BadgeIcon("flag_spain", 2, R.drawable.ic_flag_spain));
		icons.put(233, new BadgeIcon("flag_sri_lanka", 2, R.drawable.ic_flag_sri_lanka));
		icons.put(234, new BadgeIcon("flag_st_kitts___nevis", 2, R.drawable.ic_flag_st_kitts___nevis));
		// Keys 263 to 267 hold names with a trailing underscore on two of them, 264 and 267. Those
		// underscores are required in getIcon(String), exactly as with the other names that end in
		// one.
		icons.put(235, new BadgeIcon("flag_st_vincent___the_grenadines", 2, R.drawable.ic_flag_st_vincent___the_grenadines));
		icons.put(236, new BadgeIcon("flag_sudan", 2, R.drawable.ic_flag_sudan));
		icons.put(237, new BadgeIcon("flag_suriname", 2, R.drawable.ic_flag_suriname));
		icons.put(238, new BadgeIcon("flag_svalbard_and_jan_mayen", 2, R.drawable.ic_flag_svalbard_and_jan_mayen));
		icons.put(239, new BadgeIcon("flag_swaziland", 2, R.drawable.ic_flag_swaziland));
		icons.put(240, new BadgeIcon("flag_sweden", 2, R.drawable.ic_flag_sweden));
		icons.put(241, new BadgeIcon("flag_switzerland", 2, R.drawable.ic_flag_switzerland));
		icons.put(242, new BadgeIcon("flag_syria", 2, R.drawable.ic_flag_syria));
		icons.put(243, new BadgeIcon("flag_tahiti_french_polinesia_", 2, R.drawable.ic_flag_tahiti_french_polinesia_));
		icons.put(244, new BadgeIcon("flag_taiwan", 2, R.drawable.ic_flag_taiwan));
		icons.put(245, new BadgeIcon("flag_tajikistan", 2, R.drawable.ic_flag_tajikistan));
		icons.put(246, new BadgeIcon("flag_tanzania", 2, R.drawable.ic_flag_tanzania));
		icons.put(247, new BadgeIcon("flag_thailand", 2, R.drawable.ic_flag_thailand));
		icons.put(248, new BadgeIcon("flag_timor_leste", 2, R.drawable.ic_flag_timor_leste));
		icons.put(249, new BadgeIcon("flag_togo", 2, R.drawable.ic_flag_togo));
		icons.put(250, new BadgeIcon("flag_tokelau", 2, R.drawable.ic_flag_tokelau));
		icons.put(251, new BadgeIcon("flag_tonga", 2, R.drawable.ic_flag_tonga));
		icons.put(252, new BadgeIcon("flag_trinidad___tobago", 2, R.drawable.ic_flag_trinidad___tobago));
		icons.put(253, new BadgeIcon("flag_tristan_da_cunha", 2, R.drawable.ic_flag_tristan_da_cunha));
		// Key 283 is the last flag. Keys 284 onward are still company 2 but belong to other name
		// groups.
		icons.put(254, new BadgeIcon("flag_tunisia", 2, R.drawable.ic_flag_tunisia));
		icons.put(255, new BadgeIcon("flag_turkey", 2, R.drawable.ic_flag_turkey));
		icons.put(256, new BadgeIcon("flag_turkmenistan", 2, R.drawable.ic_flag_turkmenistan));
		icons.put(257, new BadgeIcon("flag_turks_and_caicos_islands", 2, R.drawable.ic_flag_turks_and_caicos_islands));
		icons.put(258, new BadgeIcon("flag_tuvalu", 2, R.drawable.ic_flag_tuvalu));
		icons.put(259, new BadgeIcon("flag_uganda", 2, R.drawable.ic_flag_uganda));
		icons.put(260, new BadgeIcon("flag_ukraine", 2, R.drawable.ic_flag_ukraine));
		icons.put(261, new BadgeIcon("flag_unesco", 2, R.drawable.ic_flag_unesco));
		icons.put(262, new BadgeIcon("flag_unicef", 2, R.drawable.ic_flag_unicef));
		icons.put(263, new BadgeIcon("flag_united_arab_emirates", 2, R.drawable.ic_flag_united_arab_emirates));
		icons.put(264, new BadgeIcon("flag_united_kingdom_great_britain_", 2, R.drawable.ic_flag_united_kingdom_great_britain_));
		icons.put(265, new BadgeIcon("flag_united_nations", 2, R.drawable.ic_flag_united_nations));
		icons.put(266, new BadgeIcon("flag_united_states_minor_outlying", 2, R.drawable.ic_flag_united_states_minor_outlying));
		icons.put(267, new BadgeIcon("flag_united_states_of_america_usa_", 2, R.drawable.ic_flag_united_states_of_america_usa_));
		icons.put(268, new BadgeIcon("flag_uruguay", 2, R.drawable.ic_flag_uruguay));
		icons.put(269, new BadgeIcon("flag_uzbekistan", 2, R.drawable.ic_flag_uzbekistan));
		icons.put(270, new BadgeIcon("flag_vanutau", 2, R.drawable.ic_flag_vanutau));
		icons.put(271, new BadgeIcon("flag_vatican_city", 2, R.drawable.ic_flag_vatican_city));
		icons.put(272, new BadgeIcon("flag_venezuela", 2, R.drawable.ic_flag_venezuela));
		icons.put(273, new BadgeIcon("flag_viet_nam", 2, R.drawable.ic_flag_viet_nam));
		icons.put(274, new BadgeIcon("flag_virgin_islands_british", 2, R.drawable.ic_flag_virgin_islands_british));
		icons.put(275, new BadgeIcon("flag_virgin_islands_us", 2, R.drawable.ic_flag_virgin_islands_us));
		icons.put(276, new BadgeIcon("flag_wales", 2, R.drawable.ic_flag_wales));
		icons.put(277, new BadgeIcon("flag_wallis_and_futuna", 2, R.drawable.ic_flag_wallis_and_futuna));
		icons.put(278, new BadgeIcon("flag_western_sahara", 2, R.drawable.ic_flag_western_sahara));
		icons.put(279, new BadgeIcon("flag_who", 2, R.drawable.ic_flag_who));
		icons.put(280, new BadgeIcon("flag_wto", 2, R.drawable.ic_flag_wto));
		icons.put(281, new BadgeIcon("flag_yemen", 2, R.drawable.ic_flag_yemen));
		icons.put(282, new BadgeIcon("flag_zambia", 2, R.drawable.ic_flag_zambia));
		icons.put(283, new BadgeIcon("flag_zimbabwe", 2, R.drawable.ic_flag_zimbabwe));
		// Keys 284 to 310 hold the animal, christmas, halloween, love and misc groups, 27 icons in
		// all. They are still credited to company 2, so company 2 owns keys 1 to 310, 310 icons in
		// all, more than any other company in the catalog.
		icons.put(284, new BadgeIcon("animal_asleep", 2, R.drawable.ic_animal_asleep));
		icons.put(285, new BadgeIcon("animal_awake", 2, R.drawable.ic_animal_awake));
		icons.put(286, new BadgeIcon("animal_dog", 2, R.drawable.ic_animal_dog));
		icons.put(287, new BadgeIcon("animal_flap", 2, R.drawable.ic_animal_flap));
		icons.put(288, new BadgeIcon("christmas_bell", 2, R.drawable.ic_christmas_bell));
		icons.put(289, new BadgeIcon("christmas_box", 2, R.drawable.ic_christmas_box));
		icons.put(290, new BadgeIcon("christmas_santa", 2, R.drawable.ic_christmas_santa));
		icons.put(291, new BadgeIcon("christmas_snowman", 2, R.drawable.ic_christmas_snowman));
		icons.put(292, new BadgeIcon("christmas_tree", 2, R.drawable.ic_christmas_tree));
		icons.put(293, new BadgeIcon("halloween_hat", 2, R.drawable.ic_halloween_hat));
		icons.put(294, new BadgeIcon("halloween_pumpkin", 2, R.drawable.ic_halloween_pumpkin));
		icons.put(295, new BadgeIcon("love_balloons", 2, R.drawable.ic_love_balloons));
		icons.put(296, new BadgeIcon("love_bouquet", 2, R.drawable.ic_love_bouquet));
		icons.put(297, new BadgeIcon("love_cake", 2, R.drawable.ic_love_cake));
		icons.put(298, new BadgeIcon("love_h1_48", 2, R.drawable.ic_love_h1_48));
		icons.put(299, new BadgeIcon("love_h2_48", 2, R.drawable.ic_love_h2_48));
		icons.put(300, new BadgeIcon("love_h3_48", 2, R.drawable.ic_love_h3_48));
		icons.put(301, new BadgeIcon("love_h4_48", 2, R.drawable.ic_love_h4_48));
		// The trailing underscore belongs to this name and to its drawable id, unlike keys 298 to
		// 301 just above. A lookup for "love_h5_48" without it returns null, while "love_h4_48"
		// finds key 301.
		icons.put(302, new BadgeIcon("love_h5_48_", 2, R.drawable.ic_love_h5_48_));
		icons.put(303, new BadgeIcon("love_rings", 2, R.drawable.ic_love_rings));
		icons.put(304, new BadgeIcon("love_rose", 2, R.drawable.ic_love_rose));
		icons.put(305, new BadgeIcon("misc_box1", 2, R.drawable.ic_misc_box1));
		icons.put(306, new BadgeIcon("misc_box2", 2, R.drawable.ic_misc_box2));
		icons.put(307, new BadgeIcon("misc_box3", 2, R.drawable.ic_misc_box3));
		icons.put(308, new BadgeIcon("misc_globe1", 2, R.drawable.ic_misc_globe1));
		icons.put(309, new BadgeIcon("misc_globe2", 2, R.drawable.ic_misc_globe2));
		icons.put(310, new BadgeIcon("misc_globe3", 2, R.drawable.ic_misc_globe3));
		// Company 3 starts here and covers keys 311 to 324: eight fruit icons at 311 to 318, then
		// six icecream icons at 319 to 324. Their drawable ids begin with id_ instead of ic_, so
		// in this range the resource id is not "ic_" plus the name. Code that maps a name back to
		// a resource by hand must account for that.
		icons.put(311, new BadgeIcon("fruit_fruit1", 3, R.drawable.id_fruit_fruit1));
		icons.put(312, new BadgeIcon("fruit_fruit2", 3, R.drawable.id_fruit_fruit2));
		icons.put(313, new BadgeIcon("fruit_fruit3", 3, R.drawable.id_fruit_fruit3));
		icons.put(314, new BadgeIcon("fruit_fruit4", 3, R.drawable.id_fruit_fruit4));
		icons.put(315, new BadgeIcon("fruit_fruit5", 3, R.drawable.id_fruit_fruit5));
		icons.put(316, new BadgeIcon("fruit_fruit6", 3, R.drawable.id_fruit_fruit6));
		icons.put(317, new BadgeIcon("fruit_fruit7", 3, R.drawable.id_fruit_fruit7));
		icons.put(318, new BadgeIcon("fruit_fruit8", 3, R.drawable.id_fruit_fruit8));
		// The icecream icons take keys 319 to 324 and end company 3's range. Key 325 starts
		// company 4.
		icons.put(319, new BadgeIcon("icecream_icecream1", 3, R.drawable.id_icecream_icecream1));
		icons.put(320, new BadgeIcon("icecream_icecream2", 3, R.drawable.id_icecream_icecream2));
		icons.put(321, new BadgeIcon("icecream_icecream3", 3, R.drawable.id_icecream_icecream3));
		icons.put(322, new BadgeIcon("icecream_icecream4", 3, R.drawable.id_icecream_icecream4));
		icons.put(323, new BadgeIcon("icecream_icecream5", 3, R.drawable.id_icecream_icecream5));
		icons.put(324, new BadgeIcon("icecream_icecream6", 3, R.drawable.id_icecream_icecream6));
		// Company 4 covers keys 325 to 404, 80 emoticons with id_ drawable ids. Keys follow the
		// string order of the names, not the order of their numbers. Worked through: emoticons_1
		// is 325, emoticons_10 to emoticons_19 take 326 to 335, and emoticons_2 lands on 336. So
		// getIcon(336) is emoticons_2, and position 336 in getIconArrayList() is the same icon.
		icons.put(325, new BadgeIcon("emoticons_1", 4, R.drawable.id_emoticons_1));
		icons.put(326, new BadgeIcon("emoticons_10", 4, R.drawable.id_emoticons_10));
		icons.put(327, new BadgeIcon("emoticons_11", 4, R.drawable.id_emoticons_11));
		icons.put(328, new BadgeIcon("emoticons_12", 4, R.drawable.id_emoticons_12));
		icons.put(329, new BadgeIcon("emoticons_13", 4, R.drawable.id_emoticons_13));
		icons.put(330, new BadgeIcon("emoticons_14", 4, R.drawable.id_emoticons_14));
		icons.put(331, new BadgeIcon("emoticons_15", 4, R.drawable.id_emoticons_15));
		icons.put(332, new BadgeIcon("emoticons_16", 4, R.drawable.id_emoticons_16));
		// The emoticons_64__N_ series takes keys 362 to 400, with N from 1 to 39, again in string
		// order. emoticons_64__1_ is 362, emoticons_64__10_ is 363 and emoticons_64__2_ is 373.
		icons.put(333, new BadgeIcon("emoticons_17", 4, R.drawable.id_emoticons_17));
		icons.put(334, new BadgeIcon("emoticons_18", 4, R.drawable.id_emoticons_18));
		icons.put(335, new BadgeIcon("emoticons_19", 4, R.drawable.id_emoticons_19));
		// The numbered suffixes again follow string order, so 64__12_ at 365 comes right after
		// 64__11_ and long before 64__2_ at 373.
		icons.put(336, new BadgeIcon("emoticons_2", 4, R.drawable.id_emoticons_2));
		icons.put(337, new BadgeIcon("emoticons_20", 4, R.drawable.id_emoticons_20));
		icons.put(338, new BadgeIcon("emoticons_21", 4, R.drawable.id_emoticons_21));
		icons.put(339, new BadgeIcon("emoticons_22", 4, R.drawable.id_emoticons_22));
		icons.put(340, new BadgeIcon("emoticons_23", 4, R.drawable.id_emoticons_23));
		icons.put(341, new BadgeIcon("emoticons_24", 4, R.drawable.id_emoticons_24));
		icons.put(342, new BadgeIcon("emoticons_25", 4, R.drawable.id_emoticons_25));
		icons.put(343, new BadgeIcon("emoticons_26", 4, R.drawable.id_emoticons_26));
		// emoticons_64__2_ sits at 373 because every name from 64__10_ to 64__19_ sorts before it.
		// Counting forward, 363 + 10 gives 373.
		icons.put(344, new BadgeIcon("emoticons_27", 4, R.drawable.id_emoticons_27));
		icons.put(345, new BadgeIcon("emoticons_28", 4, R.drawable.id_emoticons_28));
		icons.put(346, new BadgeIcon("emoticons_29", 4, R.drawable.id_emoticons_29));
		icons.put(347, new BadgeIcon("emoticons_3", 4, R.drawable.id_emoticons_3));
		icons.put(348, new BadgeIcon("emoticons_30", 4, R.drawable.id_emoticons_30));
		icons.put(349, new BadgeIcon("emoticons_31", 4, R.drawable.id_emoticons_31));
		icons.put(350, new BadgeIcon("emoticons_32", 4, R.drawable.id_emoticons_32));
		icons.put(351, new BadgeIcon("emoticons_33", 4, R.drawable.id_emoticons_33));
		icons.put(352, new BadgeIcon("emoticons_34", 4, R.drawable.id_emoticons_34));
		icons.put(353, new BadgeIcon("emoticons_35", 4, R.drawable.id_emoticons_35));
		icons.put(354, new BadgeIcon("emoticons_36", 4, R.drawable.id_emoticons_36));
		icons.put(355, new BadgeIcon("emoticons_37", 4, R.drawable.id_emoticons_37));
		icons.put(356, new BadgeIcon("emoticons_38", 4, R.drawable.id_emoticons_38));
		icons.put(357, new BadgeIcon("emoticons_39", 4, R.drawable.id_emoticons_39));
		icons.put(358, new BadgeIcon("emoticons_4", 4, R.drawable.id_emoticons_4));
		icons.put(359, new BadgeIcon("emoticons_40", 4, R.drawable.id_emoticons_40));
		icons.put(360, new BadgeIcon("emoticons_5", 4, R.drawable.id_emoticons_5));
		icons.put(361, new BadgeIcon("emoticons_6", 4, R.drawable.id_emoticons_6));
		icons.put(362, new BadgeIcon("emoticons_64__1_", 4, R.drawable.id_emoticons_64__1_));
		icons.put(363, new BadgeIcon("emoticons_64__10_", 4, R.drawable.id_emoticons_64__10_));
		icons.put(364, new BadgeIcon("emoticons_64__11_", 4, R.drawable.id_emoticons_64__11_));
		icons.put(365, new BadgeIcon("emoticons_64__12_", 4, R.drawable.id_emoticons_64__12_));
		icons.put(366, new BadgeIcon("emoticons_64__13_", 4, R.drawable.id_emoticons_64__13_));
		icons.put(367, new BadgeIcon("emoticons_64__14_", 4, R.drawable.id_emoticons_64__14_));
		icons.put(368, new BadgeIcon("emoticons_64__15_", 4, R.drawable.id_emoticons_64__15_));
		icons.put(369, new BadgeIcon("emoticons_64__16_", 4, R.drawable.id_emoticons_64__16_));
		icons.put(370, new BadgeIcon("emoticons_64__17_", 4, R.drawable.id_emoticons_64__17_));
		icons.put(371, new BadgeIcon("emoticons_64__18_", 4, R.drawable.id_emoticons_64__18_));
		// The bare emoticons_64 comes after all 39 of its suffixed variants, at 401, and precedes
		// emoticons_7 to emoticons_9. Those three close company 4 at keys 402 to 404.
		icons.put(372, new BadgeIcon("emoticons_64__19_", 4, R.drawable.id_emoticons_64__19_));
		icons.put(373, new BadgeIcon("emoticons_64__2_", 4, R.drawable.id_emoticons_64__2_));
		icons.put(374, new BadgeIcon("emoticons_64__20_", 4, R.drawable.id_emoticons_64__20_));
		icons.put(375, new BadgeIcon("emoticons_64__21_", 4, R.drawable.id_emoticons_64__21_));
		// Company 5 starts here with the face icons, keys 405 to 519. They come in blocks of five,
		// one block per letter code from a01 to a05 onward. That gives 23 blocks of five, or 115
		// icons. The monster icons continue the same company up to key 549, so company 5 owns 145
		// icons, and every drawable id in the range uses the ic_ prefix.
		icons.put(376, new BadgeIcon("emoticons_64__22_", 4, R.drawable.id_emoticons_64__22_));
		icons.put(377, new BadgeIcon("emoticons_64__23_", 4, R.drawable.id_emoticons_64__23_));
		icons.put(378, new BadgeIcon("emoticons_64__24_", 4, R.drawable.id_emoticons_64__24_));
		icons.put(379, new BadgeIcon("emoticons_64__25_", 4, R.drawable.id_emoticons_64__25_));
		icons.put(380, new BadgeIcon("emoticons_64__26_", 4, R.drawable.id_emoticons_64__26_));
		icons.put(381, new BadgeIcon("emoticons_64__27_", 4, R.drawable.id_emoticons_64__27_));
		icons.put(382, new BadgeIcon("emoticons_64__28_", 4, R.drawable.id_emoticons_64__28_));
		icons.put(383, new BadgeIcon("emoticons_64__29_", 4, R.drawable.id_emoticons_64__29_));
		icons.put(384, new BadgeIcon("emoticons_64__3_", 4, R.drawable.id_emoticons_64__3_));
		icons.put(385, new BadgeIcon("emoticons_64__30_", 4, R.drawable.id_emoticons_64__30_));
		icons.put(386, new BadgeIcon("emoticons_64__31_", 4, R.drawable.id_emoticons_64__31_));
		icons.put(387, new BadgeIcon("emoticons_64__32_", 4, R.drawable.id_emoticons_64__32_));
		icons.put(388, new BadgeIcon("emoticons_64__33_", 4, R.drawable.id_emoticons_64__33_));
		icons.put(389, new BadgeIcon("emoticons_64__34_", 4, R.drawable.id_emoticons_64__34_));
		icons.put(390, new BadgeIcon("emoticons_64__35_", 4, R.drawable.id_emoticons_64__35_));
		icons.put(391, new BadgeIcon("emoticons_64__36_", 4, R.drawable.id_emoticons_64__36_));
		icons.put(392, new BadgeIcon("emoticons_64__37_", 4, R.drawable.id_emoticons_64__37_));
		icons.put(393, new BadgeIcon("emoticons_64__38_", 4, R.drawable.id_emoticons_64__38_));
		icons.put(394, new BadgeIcon("emoticons_64__39_", 4, R.drawable.id_emoticons_64__39_));
		icons.put(395, new BadgeIcon("emoticons_64__4_", 4, R.drawable.id_emoticons_64__4_));
		icons.put(396, new BadgeIcon("emoticons_64__5_", 4, R.drawable.id_emoticons_64__5_));
		icons.put(397, new BadgeIcon("emoticons_64__6_", 4, R.drawable.id_emoticons_64__6_));
		icons.put(398, new BadgeIcon("emoticons_64__7_", 4, R.drawable.id_emoticons_64__7_));
		icons.put(399, new BadgeIcon("emoticons_64__8_", 4, R.drawable.id_emoticons_64__8_));
		icons.put(400, new BadgeIcon("emoticons_64__9_", 4, R.drawable.id_emoticons_64__9_));
		// The f block is followed at 435 by two-letter codes fa, fb, fc, fd, fe, fg, fh and fi.
		// These eight blocks sit between face_f05 at 434 and face_g01 at 475.
		icons.put(401, new BadgeIcon("emoticons_64", 4, R.drawable.id_emoticons_64));
		icons.put(402, new BadgeIcon("emoticons_7", 4, R.drawable.id_emoticons_7));
		icons.put(403, new BadgeIcon("emoticons_8", 4, R.drawable.id_emoticons_8));
		icons.put(404, new BadgeIcon("emoticons_9", 4, R.drawable.id_emoticons_9));
		icons.put(405, new BadgeIcon("face_a01", 5, R.drawable.ic_face_a01));
		// face_fa01 follows face_f05 directly. Worked through: 434 + 1 gives 435 for fa01, and
		// after eight blocks of five, 435 + 40 gives 475 for face_g01.
		icons.put(406, new BadgeIcon("face_a02", 5, R.drawable.ic_face_a02));
		icons.put(407, new BadgeIcon("face_a03", 5, R.drawable.ic_face_a03));
		icons.put(408, new BadgeIcon("face_a04", 5, R.drawable.ic_face_a04));
		icons.put(409, new BadgeIcon("face_a05", 5, R.drawable.ic_face_a05));
		icons.put(410, new BadgeIcon("face_b01", 5, R.drawable.ic_face_b01));
		icons.put(411, new BadgeIcon("face_b02", 5, R.drawable.ic_face_b02));
		icons.put(412, new BadgeIcon("face_b03", 5, R.drawable.ic_face_b03));
		icons.put(413, new BadgeIcon("face_b04", 5, R.drawable.ic_face_b04));
		icons.put(414, new BadgeIcon("face_b05", 5, R.drawable.ic_face_b05));
		icons.put(415, new BadgeIcon("face_c01", 5, R.drawable.ic_face_c01));
		icons.put(416, new BadgeIcon("face_c02", 5, R.drawable.ic_face_c02));
		icons.put(417, new BadgeIcon("face_c03", 5, R.drawable.ic_face_c03));
		icons.put(418, new BadgeIcon("face_c04", 5, R.drawable.ic_face_c04));
		icons.put(419, new BadgeIcon("face_c05", 5, R.drawable.ic_face_c05));
		icons.put(420, new BadgeIcon("face_d01", 5, R.drawable.ic_face_d01));
		icons.put(421, new BadgeIcon("face_d02", 5, R.drawable.ic_face_d02));
		icons.put(422, new BadgeIcon("face_d03", 5, R.drawable.ic_face_d03));
		icons.put(423, new BadgeIcon("face_d04", 5, R.drawable.ic_face_d04));
		icons.put(424, new BadgeIcon("face_d05", 5, R.drawable.ic_face_d05));
		icons.put(425, new BadgeIcon("face_e01", 5, R.drawable.ic_face_e01));
		icons.put(426, new BadgeIcon("face_e02", 5, R.drawable.ic_face_e02));
		icons.put(427, new BadgeIcon("face_e03", 5, R.drawable.ic_face_e03));
		icons.put(428, new BadgeIcon("face_e04", 5, R.drawable.ic_face_e04));
		icons.put(429, new BadgeIcon("face_e05", 5, R.drawable.ic_face_e05));
		icons.put(430, new BadgeIcon("face_f01", 5, R.drawable.ic_face_f01));
		icons.put(431, new BadgeIcon("face_f02", 5, R.drawable.ic_face_f02));
		icons.put(432, new BadgeIcon("face_f03", 5, R.drawable.ic_face_f03));
		icons.put(433, new BadgeIcon("face_f04", 5, R.drawable.ic_face_f04));
		icons.put(434, new BadgeIcon("face_f05", 5, R.drawable.ic_face_f05));
		icons.put(435, new BadgeIcon("face_fa01", 5, R.drawable.ic_face_fa01));
		icons.put(436, new BadgeIcon("face_fa02", 5, R.drawable.ic_face_fa02));
		icons.put(437, new BadgeIcon("face_fa03", 5, R.drawable.ic_face_fa03));
		icons.put(438, new BadgeIcon("face_fa04", 5, R.drawable.ic_face_fa04));
		icons.put(439, new BadgeIcon("face_fa05", 5, R.drawable.ic_face_fa05));
		icons.put(440, new BadgeIcon("face_fb01", 5, R.drawable.ic_face_fb01));
		icons.put(441, new BadgeIcon("face_fb02", 5, R.drawable.ic_face_fb02));
		icons.put(442, new BadgeIcon("face_fb03", 5, R.drawable.ic_face_fb03));
		icons.put(443, new BadgeIcon("face_fb04", 5, R.drawable.ic_face_fb04));
		icons.put(444, new BadgeIcon("face_fb05", 5, R.drawable.ic_face_fb05));
		icons.put(445, new BadgeIcon("face_fc01", 5, R.drawable.ic_face_fc01));
		// The plain single-letter codes resume here with g and run through o. The last face icon,
		// face_o05, is key 519.
		icons.put(446, new BadgeIcon("face_fc02", 5, R.drawable.ic_face_fc02));
		icons.put(447, new BadgeIcon("face_fc03", 5, R.drawable.ic_face_fc03));
		icons.put(448, new BadgeIcon("face_fc04", 5, R.drawable.ic_face_fc04));
		icons.put(449, new BadgeIcon("face_fc05", 5, R.drawable.ic_face_fc05));
		icons.put(450, new BadgeIcon("face_fd01", 5, R.drawable.ic_face_fd01));
		icons.put(451, new BadgeIcon("face_fd02", 5, R.drawable.ic_face_fd02));
		icons.put(452, new BadgeIcon("face_fd03", 5, R.drawable.ic_face_fd03));
		icons.put(453, new BadgeIcon("face_fd04", 5, R.drawable.ic_face_fd04));
		icons.put(454, new BadgeIcon("face_fd05", 5, R.drawable.ic_face_fd05));
		icons.put(455, new BadgeIcon("face_fe01", 5, R.drawable.ic_face_fe01));
		icons.put(456, new BadgeIcon("face_fe02", 5, R.drawable.ic_face_fe02));
		icons.put(457, new BadgeIcon("face_fe03", 5, R.drawable.ic_face_fe03));
		icons.put(458, new BadgeIcon("face_fe04", 5, R.drawable.ic_face_fe04));
		icons.put(459, new BadgeIcon("face_fe05", 5, R.drawable.ic_face_fe05));
		icons.put(460, new BadgeIcon("face_fg01", 5, R.drawable.ic_face_fg01));
		icons.put(461, new BadgeIcon("face_fg02", 5, R.drawable.ic_face_fg02));
		icons.put(462, new BadgeIcon("face_fg03", 5, R.drawable.ic_face_fg03));
		icons.put(463, new BadgeIcon("face_fg04", 5, R.drawable.ic_face_fg04));
		icons.put(464, new BadgeIcon("face_fg05", 5, R.drawable.ic_face_fg05));
		icons.put(465, new BadgeIcon("face_fh01", 5, R.drawable.ic_face_fh01));
		icons.put(466, new BadgeIcon("face_fh02", 5, R.drawable.ic_face_fh02));
		icons.put(467, new BadgeIcon("face_fh03", 5, R.drawable.ic_face_fh03));
		icons.put(468, new BadgeIcon("face_fh04", 5, R.drawable.ic_face_fh04));
		icons.put(469, new BadgeIcon("face_fh05", 5, R.drawable.ic_face_fh05));
		icons.put(470, new BadgeIcon("face_fi01", 5, R.drawable.ic_face_fi01));
		icons.put(471, new BadgeIcon("face_fi02", 5, R.drawable.ic_face_fi02));
		icons.put(472, new BadgeIcon("face_fi03", 5, R.drawable.ic_face_fi03));
		icons.put(473, new BadgeIcon("face_fi04", 5, R.drawable.ic_face_fi04));
		icons.put(474, new BadgeIcon("face_fi05", 5, R.drawable.ic_face_fi05));
		icons.put(475, new BadgeIcon("face_g01", 5, R.drawable.ic_face_g01));
		icons.put(476, new BadgeIcon("face_g02", 5, R.drawable.ic_face_g02));
		icons.put(477, new BadgeIcon("face_g03", 5, R.drawable.ic_face_g03));
		icons.put(478, new BadgeIcon("face_g04", 5, R.drawable.ic_face_g04));
		icons.put(479, new BadgeIcon("face_g05", 5, R.drawable.ic_face_g05));
		icons.put(480, new BadgeIcon("face_h01", 5, R.drawable.ic_face_h01));
		icons.put(481, new BadgeIcon("face_h02", 5, R.drawable.ic_face_h02));
		icons.put(482, new BadgeIcon("face_h03", 5, R.drawable.ic_face_h03));
		icons.put(483, new BadgeIcon("face_h04", 5, R.drawable.ic_face_h04));
		icons.put(484, new BadgeIcon("face_h05", 5, R.drawable.ic_face_h05));
		icons.put(485, new BadgeIcon("face_i01", 5, R.drawable.ic_face_i01));
		icons.put(486, new BadgeIcon("face_i02", 5, R.drawable.ic_face_i02));
		icons.put(487, new BadgeIcon("face_i03", 5, R.drawable.ic_face_i03));
		icons.put(488, new BadgeIcon("face_i04", 5, R.drawable.ic_face_i04));
		icons.put(489, new BadgeIcon("face_i05", 5, R.drawable.ic_face_i05));
		// face_o05 is the last face icon. The monster group continues at key 520 without a gap,
		// which keeps the keys contiguous.
		icons.put(490, new BadgeIcon("face_j01", 5, R.drawable.ic_face_j01));
		icons.put(491, new BadgeIcon("face_j02", 5, R.drawable.ic_face_j02));
		icons.put(492, new BadgeIcon("face_j03", 5, R.drawable.ic_face_j03));
		icons.put(493, new BadgeIcon("face_j04", 5, R.drawable.ic_face_j04));
		icons.put(494, new BadgeIcon("face_j05", 5, R.drawable.ic_face_j05));
		icons.put(495, new BadgeIcon("face_k01", 5, R.drawable.ic_face_k01));
		icons.put(496, new BadgeIcon("face_k02", 5, R.drawable.ic_face_k02));
		icons.put(497, new BadgeIcon("face_k03", 5, R.drawable.ic_face_k03));
		icons.put(498, new BadgeIcon("face_k04", 5, R.drawable.ic_face_k04));
		icons.put(499, new BadgeIcon("face_k05", 5, R.drawable.ic_face_k05));
		icons.put(500, new BadgeIcon("face_l01", 5, R.drawable.ic_face_l01));
		icons.put(501, new BadgeIcon("face_l02", 5, R.drawable.ic_face_l02));
		icons.put(502, new BadgeIcon("face_l03", 5, R.drawable.ic_face_l03));
		icons.put(503, new BadgeIcon("face_l04", 5, R.drawable.ic_face_l04));
		icons.put(504, new BadgeIcon("face_l05", 5, R.drawable.ic_face_l05));
		icons.put(505, new BadgeIcon("face_m01", 5, R.drawable.ic_face_m01));
		icons.put(506, new BadgeIcon("face_m02", 5, R.drawable.ic_face_m02));
		icons.put(507, new BadgeIcon("face_m03", 5, R.drawable.ic_face_m03));
		icons.put(508, new BadgeIcon("face_m04", 5, R.drawable.ic_face_m04));
		icons.put(509, new BadgeIcon("face_m05", 5, R.drawable.ic_face_m05));
		icons.put(510, new BadgeIcon("face_n01", 5, R.drawable.ic_face_n01));
		icons.put(511, new BadgeIcon("face_n02", 5, R.drawable.ic_face_n02));
		icons.put(512, new BadgeIcon("face_n03", 5, R.drawable.ic_face_n03));
		icons.put(513, new BadgeIcon("face_n04", 5, R.drawable.ic_face_n04));
		icons.put(514, new BadgeIcon("face_n05", 5, R.drawable.ic_face_n05));
		icons.put(515, new BadgeIcon("face_o01", 5, R.drawable.ic_face_o01));
		icons.put(516, new BadgeIcon("face_o02", 5, R.drawable.ic_face_o02));
		icons.put(517, new BadgeIcon("face_o03", 5, R.drawable.ic_face_o03));
		icons.put(518, new BadgeIcon("face_o04", 5, R.drawable.ic_face_o04));
		icons.put(519, new BadgeIcon("face_o05", 5, R.drawable.ic_face_o05));
		// Monster icons, keys 520 to 549, also under company 5 with the "ic_" prefix.
		icons.put(520, new BadgeIcon("monster_alien_2", 5, R.drawable.ic_monster_alien_2));
		icons.put(521, new BadgeIcon("monster_alien_3", 5, R.drawable.ic_monster_alien_3));
		icons.put(522, new BadgeIcon("monster_alien_4", 5, R.drawable.ic_monster_alien_4));
		// The bare monster_alien comes after its _2 to _4 variants at 520 to 522. The same holds
		// for devil, doll, ghost, mask, skull, vampire and zombie, so key order here does not
		// follow the numeric suffix.
		icons.put(523, new BadgeIcon("monster_alien", 5, R.drawable.ic_monster_alien));
		icons.put(524, new BadgeIcon("monster_bat", 5, R.drawable.ic_monster_bat));
		icons.put(525, new BadgeIcon("monster_devil_2", 5, R.drawable.ic_monster_devil_2));
		icons.put(526, new BadgeIcon("monster_devil", 5, R.drawable.ic_monster_devil));
		icons.put(527, new BadgeIcon("monster_doll_2", 5, R.drawable.ic_monster_doll_2));
		icons.put(528, new BadgeIcon("monster_doll", 5, R.drawable.ic_monster_doll));
		icons.put(529, new BadgeIcon("monster_ghost_2", 5, R.drawable.ic_monster_ghost_2));
		icons.put(530, new BadgeIcon("monster_ghost", 5, R.drawable.ic_monster_ghost));
		icons.put(531, new BadgeIcon("monster_ghoul", 5, R.drawable.ic_monster_ghoul));
		icons.put(532, new BadgeIcon("monster_jack_o_lantern", 5, R.drawable.ic_monster_jack_o_lantern));
		icons.put(533, new BadgeIcon("monster_mask_2", 5, R.drawable.ic_monster_mask_2));
		icons.put(534, new BadgeIcon("monster_mask_3", 5, R.drawable.ic_monster_mask_3));
		icons.put(535, new BadgeIcon("monster_mask_4", 5, R.drawable.ic_monster_mask_4));
		icons.put(536, new BadgeIcon("monster_mask", 5, R.drawable.ic_monster_mask));
		icons.put(537, new BadgeIcon("monster_monster", 5, R.drawable.ic_monster_monster));
		icons.put(538, new BadgeIcon("monster_mummy", 5, R.drawable.ic_monster_mummy));
		icons.put(539, new BadgeIcon("monster_pumpkin", 5, R.drawable.ic_monster_pumpkin));
		icons.put(540, new BadgeIcon("monster_sea_monster", 5, R.drawable.ic_monster_sea_monster));
		icons.put(541, new BadgeIcon("monster_skull_2", 5, R.drawable.ic_monster_skull_2));
		icons.put(542, new BadgeIcon("monster_skull", 5, R.drawable.ic_monster_skull));
		icons.put(543, new BadgeIcon("monster_slasher", 5, R.drawable.ic_monster_slasher));
		icons.put(544, new BadgeIcon("monster_vampire_2", 5, R.drawable.ic_monster_vampire_2));
		icons.put(545, new BadgeIcon("monster_vampire", 5, R.drawable.ic_monster_vampire));
		icons.put(546, new BadgeIcon("monster_voodoo_doll", 5, R.drawable.ic_monster_voodoo_doll));
		icons.put(547, new BadgeIcon("monster_witch", 5, R.drawable.ic_monster_witch));
		icons.put(548, new BadgeIcon("monster_zombie_2", 5, R.drawable.ic_monster_zombie_2));
		// Key 549 is the last put, so icons.size() reads 550 when init() records lastIconKey. The
		// next icon added must use key 550 to stay inside the range that both the name loop and
		// getIconArrayList() walk.
		icons.put(549, new BadgeIcon("monster_zombie", 5, R.drawable.ic_monster_zombie));
		
		// Walks the keys by number rather than over the map's entries, so names are indexed in key
		// order. If two icons ever shared a name, the one with the higher key would be stored last
		// and would be what getIcon(String) returns. With the names as given, each of the 550
		// icons gets its own entry.
		for (int i = 0; i < icons.size(); i++) {
			// The int i is boxed to an Integer, and HashMap matches it to the Integer key put
			// earlier through equals. So the int loop index reaches the entries stored with boxed
			// int literals.
			BadgeIcon ic = icons.get(i);
			// The value stored is the same BadgeIcon object held in icons. Lookups by key and by
			// name therefore return one shared instance, and any change made to an icon through
			// one lookup is visible through the other.
			iconsHash.put(ic.getName(), ic);
		}

		// Set last, after the maps are complete. getIconArrayList() walks every key, 0 to 549.
		lastIconKey = icons.size();
	}
	
	/**
	 * Each construction checks the flag and fills the static maps only on first use; later
	 * instances reuse what is there. The three instance getters rely on this, because none of them
	 * checks the flag or calls init() itself.
	 */
	public BadgeWarehouse() {
		if (!isInitialized)
			init();
	}
	
	/**
	 * Returns the company stored under key, or null for any key outside 0 to 5, because
	 * HashMap.get yields null for an absent key. For example, icon key 340 was built with company
	 * key 4, so getCompany(4) returns the company created with id 4, and getCompany(6) returns
	 * null.
	 */
	public BadgeCompany getCompany(int key) {
		return companies.get(key);
	}
	
	/**
	 * Looks up by numeric icon key 0 to 549. Key 550, a negative key or any other absent key gives
	 * null. Keys follow the put order in init(), not name order. For example, getIcon(336) is
	 * emoticons_2 and getIcon(337) is emoticons_20.
	 */
	public BadgeIcon getIcon(int key) {
		return icons.get(key);
	}
	
	/**
	 * Static, so callers can look up an icon by name without building an instance. For that reason
	 * it runs the same first-use check as the constructor before reading iconsHash; without the
	 * check, a call made before any construction would find an empty map and return null for every
	 * name.
	 */
	public static BadgeIcon getIcon(String name) {
		if (!isInitialized)
			init();
		// Matches the whole name exactly and returns null for a name that was never indexed. For
		// example, "monster_zombie" finds key 549 and "monster_zombie_2" finds 548, while
		// "Monster_Zombie" finds nothing.
		return iconsHash.get(name);
	}
	
	/**
	 * Builds a new list of all icons in key order on each call, 550 entries once init() has run.
	 * Adding to or removing from the returned list leaves the maps unchanged, since it is a
	 * separate ArrayList. Its elements are the same BadgeIcon objects the maps hold.
	 */
	public ArrayList<BadgeIcon> getIconArrayList() {
		// A fresh ArrayList per call means callers never share one list with each other. Each call
		// walks all 550 keys again.
		ArrayList<BadgeIcon> ret = new ArrayList<BadgeIcon>();
		// Walks keys 0 to lastIconKey - 1, so the list holds every icon.
		for (int i = 0; i < lastIconKey; i++) {
			// Reads by key rather than through icons.values(), whose order a HashMap does not
			// define, so list position i holds icon key i. For example, position 0 is the logo
			// icon and position 549 is monster_zombie.
			ret.add(icons.get(i));
		}
		// For every k below lastIconKey, ret.get(k) is the same object that getIcon(k) returns, so
		// a caller holding a list index can pass that index straight to getIcon(int).
		return ret;
	}

}
